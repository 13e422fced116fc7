/*
 * Binds the many views of a player screen and exposes a few of them under role names that other
 * code uses. These include a surface, a seek bar with time labels, progress bars, pagers, lists
 * and included layouts. inflate inflates the player layout with no parent and hands the root to
 * bind, which looks up every child by id and passes all of them to the constructor. The
 * constructor copies each view into its field, then points mainMediaRelative at contentLayout1 and
 * panel at pagerLayout. Each of those pairs therefore always references one view, and
 * getDoubtsContainer and getInputLayout return one of these shared views or an included row's
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import in.quaralix.prep.R;

import app.items.ListItemBinding;
import app.items.LiveStatusBinding;
import in.quaralix.prep.views.AnimatedRecyclerView;
import in.quaralix.prep.views.CircularIndicatorProgressBar;

public final class DetailScreenBinding
  implements ViewBinding
{
  public final Button actionButton;
  public final LinearLayout actionsLayout;
  public final ImageView arrowView;
  public final AnimatedRecyclerView animatedList;
  public final AppCompatImageView avatarIcon;
  public final RelativeLayout badgeLayout;
  public final ImageView badgeView;
  public final LinearLayout bannerLayout;
  public final ImageView bannerIcon;
  public final LinearLayout bottomLayout;
  public final LinearLayout buttonLayout;
  public final CardView cardContainer;
  public final RelativeLayout chipLayout1;
  public final RelativeLayout chipLayout2;
  public final RelativeLayout chipLayout3;
  /**
   * Null on every instance that bind creates, because bind passes null in this slot.
   */
  public final ListItemBinding chipBinding;
  public final CircularIndicatorProgressBar circularProgress;
  public final ImageView closeIcon;
  public final TextView countText;
  public final TextView currentTimeText;
  public final View dividerView;
  public final TextView durationText;
  public final RelativeLayout emptyLayout;
  /**
   * Holds the same view as mainMediaRelative, because the constructor copies this reference into
   * that field.
   */
  public final RelativeLayout contentLayout1;
  public final RelativeLayout errorLayout;
  public final RelativeLayout topLayout;
  /**
   * Built in bind from the view with id messagingBinding; getInputLayout returns its root.
   */
  public final IncludeRowBinding messagingBinding;
  public final RelativeLayout headerLayout;
  public final RelativeLayout headerLayout2;
  public final TextView hintText;
  public final ImageView iconView;
  public final LinearLayout infoLayout;
  public final ImageView likeIcon;
  public final AppCompatTextView labelText;
  public final LinearLayout listLayout;
  /**
   * bind builds this from the view with id statusText, not from an id that matches the field name.
   */
  public final LiveStatusBinding bindingInclude;
  public final LinearLayout leftLayout;
  public final ProgressBar leftBar;
  public final ProgressBar loadingBar;
  public final ImageView logoView;
  public final RelativeLayout menuLayout;
  public final ImageView menuIcon;
  public final TextView menuText;
  public final Guideline guideline;
  /**
   * The view that bind received, cast to RelativeLayout; getRoot returns it.
   */
  public final RelativeLayout rootLayout;
  /** The media area whose measured height the keyboard and full-screen handling keep. */
  public final RelativeLayout mainMediaRelative;
  /** The section panel beside or under the video. */
  public final RelativeLayout panel;
  public final FrameLayout frameContainer;
  public final AppCompatTextView noteText;
  public final ImageView playIcon;
  public final TextView positionText;
  /**
   * The same view as panel and as what getDoubtsContainer returns, so changing it through any of
   * these names affects one RelativeLayout.
   */
  public final RelativeLayout pagerLayout;
  public final ProgressBar pagerBar;
  public final ImageView pagerIcon;
  public final ViewPager2 pager2;
  public final TextView pageText;
  public final RelativeLayout pageLayout;
  public final RelativeLayout overlayLayout;
  public final LinearLayout footerLayout2;
  public final LinearLayout rightLayout;
  public final ProgressBar rightBar;
  public final RecyclerView recyclerView;
  public final LinearLayout seekLayout;
  public final AppCompatSeekBar seekBar;
  public final CheckBox selectBox;
  public final RelativeLayout pausedLayout;
  public final ImageView shareIcon;
  public final LinearLayout extraLayout;
  public final TextView subtitleText;
  public final SurfaceView surfaceView;
  public final RelativeLayout statusLayout;
  public final ImageView thumbnailView;
  public final TextView titleText;
  public final TextView totalTimeText;
  public final LinearLayout footerLayout;

  /**
   * Takes 74 arguments in an order that follows neither field declaration order nor naming. The
   * single call in bind is the only construction shown, and each argument's position there decides
   * its field. For example, the 27th argument, built from statusText, lands in
   * paramLiveStatusBinding and so in bindingInclude. Adding a view means adding a parameter, a
   * field assignment and an argument at the same position in that call.
   */
  public DetailScreenBinding(RelativeLayout paramRelativeLayout, ImageView paramImageView1, ProgressBar paramProgressBar1, RelativeLayout paramRelativeLayout1, ImageView paramImageView2, RelativeLayout paramRelativeLayout2, LinearLayout paramLinearLayout1, CircularIndicatorProgressBar paramCircularIndicatorProgressBar, LinearLayout paramLinearLayout2, CardView paramCardView, View paramView, CheckBox paramCheckBox, RelativeLayout paramRelativeLayout3, ImageView paramImageView3, ImageView paramImageView4, RelativeLayout paramRelativeLayout4, LinearLayout paramLinearLayout3, LinearLayout paramLinearLayout4, ImageView paramImageView5, Button paramButton, RelativeLayout paramRelativeLayout5, Guideline paramGuideline, LinearLayout paramLinearLayout5, ImageView paramImageView6, ImageView paramImageView7, AppCompatImageView paramAppCompatImageView, LiveStatusBinding paramLiveStatusBinding, RelativeLayout paramRelativeLayout6, RelativeLayout paramRelativeLayout7, FrameLayout paramFrameLayout, RelativeLayout paramRelativeLayout8, LinearLayout paramLinearLayout6, ImageView paramImageView8, RelativeLayout paramRelativeLayout9, TextView paramTextView1, RelativeLayout paramRelativeLayout10, TextView paramTextView2, ImageView paramImageView9, AnimatedRecyclerView paramAnimatedRecyclerView, ProgressBar paramProgressBar2, ProgressBar paramProgressBar3, LinearLayout paramLinearLayout7, LinearLayout paramLinearLayout8, ImageView paramImageView10, RelativeLayout paramRelativeLayout11, RelativeLayout paramRelativeLayout12, RelativeLayout paramRelativeLayout13, RecyclerView paramRecyclerView, TextView paramTextView3, AppCompatSeekBar paramAppCompatSeekBar, LinearLayout paramLinearLayout9, TextView paramTextView4, TextView paramTextView5, IncludeRowBinding paramIncludeRowBinding, LinearLayout paramLinearLayout10, ImageView paramImageView11, RelativeLayout paramRelativeLayout14, ImageView paramImageView12, TextView paramTextView6, AppCompatTextView paramAppCompatTextView, SurfaceView paramSurfaceView, TextView paramTextView7, TextView paramTextView8, ListItemBinding paramListItemBinding, TextView paramTextView9, LinearLayout paramLinearLayout11, AppCompatTextView paramAppCompatTextView1, LinearLayout paramLinearLayout12, RelativeLayout paramRelativeLayout15, TextView paramTextView10, ViewPager2 paramViewPager2, ImageView paramImageView13, ProgressBar paramProgressBar4, RelativeLayout paramRelativeLayout16)
  {
    rootLayout = paramRelativeLayout;
    thumbnailView = paramImageView1;
    loadingBar = paramProgressBar1;
    headerLayout = paramRelativeLayout1;
    badgeView = paramImageView2;
    badgeLayout = paramRelativeLayout2;
    actionsLayout = paramLinearLayout1;
    circularProgress = paramCircularIndicatorProgressBar;
    footerLayout = paramLinearLayout2;
    cardContainer = paramCardView;
    dividerView = paramView;
    selectBox = paramCheckBox;
    statusLayout = paramRelativeLayout3;
    iconView = paramImageView3;
    arrowView = paramImageView4;
    contentLayout1 = paramRelativeLayout4;
    infoLayout = paramLinearLayout3;
    buttonLayout = paramLinearLayout4;
    closeIcon = paramImageView5;
    actionButton = paramButton;
    overlayLayout = paramRelativeLayout5;
    guideline = paramGuideline;
    bottomLayout = paramLinearLayout5;
    likeIcon = paramImageView6;
    shareIcon = paramImageView7;
    avatarIcon = paramAppCompatImageView;
    bindingInclude = paramLiveStatusBinding;
    topLayout = paramRelativeLayout6;
    emptyLayout = paramRelativeLayout7;
    frameContainer = paramFrameLayout;
    errorLayout = paramRelativeLayout8;
    listLayout = paramLinearLayout6;
    playIcon = paramImageView8;
    pausedLayout = paramRelativeLayout9;
    titleText = paramTextView1;
    headerLayout2 = paramRelativeLayout10;
    subtitleText = paramTextView2;
    animatedList = paramAnimatedRecyclerView;
    leftBar = paramProgressBar2;
    rightBar = paramProgressBar3;
    leftLayout = paramLinearLayout7;
    rightLayout = paramLinearLayout8;
    logoView = paramImageView10;
    chipLayout1 = paramRelativeLayout11;
    chipLayout2 = paramRelativeLayout12;
    chipLayout3 = paramRelativeLayout13;
    recyclerView = paramRecyclerView;
    countText = paramTextView3;
    seekBar = paramAppCompatSeekBar;
    seekLayout = paramLinearLayout9;
    currentTimeText = paramTextView4;
    totalTimeText = paramTextView5;
    messagingBinding = paramIncludeRowBinding;
    bannerLayout = paramLinearLayout10;
    bannerIcon = paramImageView11;
    menuLayout = paramRelativeLayout14;
    menuIcon = paramImageView12;
    menuText = paramTextView6;
    labelText = paramAppCompatTextView;
    surfaceView = paramSurfaceView;
    durationText = paramTextView7;
    positionText = paramTextView8;
    chipBinding = paramListItemBinding;
    hintText = paramTextView9;
    footerLayout2 = paramLinearLayout11;
    noteText = paramAppCompatTextView1;
    extraLayout = paramLinearLayout12;
    pageLayout = paramRelativeLayout15;
    pageText = paramTextView10;
    pager2 = paramViewPager2;
    pagerIcon = paramImageView13;
    pagerBar = paramProgressBar4;
    pagerLayout = paramRelativeLayout16;
    // Java rejects reading a blank final field before it is assigned, so these two alias
    // assignments must stay after contentLayout1 and pagerLayout are set. They copy those
    // references rather than looking anything up again.
    mainMediaRelative = contentLayout1;
    panel = pagerLayout;
  }

  @Override
  public View getRoot()
  {
    // Returns the view that bind was given, which for inflate is the freshly inflated layout root.
    return rootLayout;
  }

  /** The section panel holding the doubts page, under the name the player's observers use. */
  public RelativeLayout getDoubtsContainer() {
    // Returns the field that the constructor set from pagerLayout, so callers reach the same
    // RelativeLayout under either name.
    return panel;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_galtedor_player, null, false);
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View root) {
    // None of these lookups depends on another, so their order here does not affect the result;
    // only the argument order in the final constructor call does.
    ImageView thumbnailView = root.findViewById(R.id.thumbnailView);
    ProgressBar loadingBar = root.findViewById(R.id.loadingBar);
    RelativeLayout headerLayout = root.findViewById(R.id.headerLayout);
    ImageView badgeView = root.findViewById(R.id.badgeView);
    RelativeLayout badgeLayout = root.findViewById(R.id.badgeLayout);
    LinearLayout actionsLayout = root.findViewById(R.id.actionsLayout);
    CircularIndicatorProgressBar circularProgress = root.findViewById(R.id.circularProgress);
    LinearLayout footerLayout = root.findViewById(R.id.footerLayout);
    CardView cardContainer = root.findViewById(R.id.cardContainer);
    View dividerView = root.findViewById(R.id.dividerView);
    CheckBox selectBox = root.findViewById(R.id.selectBox);
    RelativeLayout statusLayout = root.findViewById(R.id.statusLayout);
    ImageView iconView = root.findViewById(R.id.iconView);
    ImageView arrowView = root.findViewById(R.id.arrowView);
    // Fills contentLayout1 and, through the constructor, mainMediaRelative as well.
    RelativeLayout contentLayout1 = root.findViewById(R.id.contentLayout1);
    LinearLayout infoLayout = root.findViewById(R.id.infoLayout);
    LinearLayout buttonLayout = root.findViewById(R.id.buttonLayout);
    ImageView closeIcon = root.findViewById(R.id.closeIcon);
    Button actionButton = root.findViewById(R.id.actionButton);
    RelativeLayout overlayLayout = root.findViewById(R.id.overlayLayout);
    Guideline guideline = root.findViewById(R.id.guideline);
    LinearLayout bottomLayout = root.findViewById(R.id.bottomLayout);
    ImageView likeIcon = root.findViewById(R.id.likeIcon);
    ImageView shareIcon = root.findViewById(R.id.shareIcon);
    AppCompatImageView avatarIcon = root.findViewById(R.id.avatarIcon);
    RelativeLayout topLayout = root.findViewById(R.id.topLayout);
    RelativeLayout emptyLayout = root.findViewById(R.id.emptyLayout);
    FrameLayout frameContainer = root.findViewById(R.id.frameContainer);
    RelativeLayout errorLayout = root.findViewById(R.id.errorLayout);
    LinearLayout listLayout = root.findViewById(R.id.listLayout);
    ImageView playIcon = root.findViewById(R.id.playIcon);
    RelativeLayout pausedLayout = root.findViewById(R.id.pausedLayout);
    TextView titleText = root.findViewById(R.id.titleText);
    RelativeLayout headerLayout2 = root.findViewById(R.id.headerLayout2);
    TextView subtitleText = root.findViewById(R.id.subtitleText);
    AnimatedRecyclerView animatedList = root.findViewById(R.id.animatedList);
    ProgressBar leftBar = root.findViewById(R.id.leftBar);
    ProgressBar rightBar = root.findViewById(R.id.rightBar);
    LinearLayout leftLayout = root.findViewById(R.id.leftLayout);
    LinearLayout rightLayout = root.findViewById(R.id.rightLayout);
    ImageView logoView = root.findViewById(R.id.logoView);
    RelativeLayout chipLayout1 = root.findViewById(R.id.chipLayout1);
    RelativeLayout chipLayout2 = root.findViewById(R.id.chipLayout2);
    RelativeLayout chipLayout3 = root.findViewById(R.id.chipLayout3);
    RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
    TextView countText = root.findViewById(R.id.countText);
    AppCompatSeekBar seekBar = root.findViewById(R.id.seekBar);
    LinearLayout seekLayout = root.findViewById(R.id.seekLayout);
    TextView currentTimeText = root.findViewById(R.id.currentTimeText);
    TextView totalTimeText = root.findViewById(R.id.totalTimeText);
    // The included row is wrapped in its own binding here, before the constructor call, so
    // getInputLayout can later reach the row's root through it.
    IncludeRowBinding messagingBinding = IncludeRowBinding.bind(root.findViewById(R.id.messagingBinding));
    LinearLayout bannerLayout = root.findViewById(R.id.bannerLayout);
    ImageView bannerIcon = root.findViewById(R.id.bannerIcon);
    RelativeLayout menuLayout = root.findViewById(R.id.menuLayout);
    ImageView menuIcon = root.findViewById(R.id.menuIcon);
    TextView menuText = root.findViewById(R.id.menuText);
    AppCompatTextView labelText = root.findViewById(R.id.labelText);
    SurfaceView surfaceView = root.findViewById(R.id.surfaceView);
    TextView durationText = root.findViewById(R.id.durationText);
    TextView positionText = root.findViewById(R.id.positionText);
    TextView hintText = root.findViewById(R.id.hintText);
    LinearLayout footerLayout2 = root.findViewById(R.id.footerLayout2);
    AppCompatTextView noteText = root.findViewById(R.id.noteText);
    LinearLayout extraLayout = root.findViewById(R.id.extraLayout);
    RelativeLayout pageLayout = root.findViewById(R.id.pageLayout);
    TextView pageText = root.findViewById(R.id.pageText);
    ViewPager2 pager2 = root.findViewById(R.id.pager2);
    ImageView pagerIcon = root.findViewById(R.id.pagerIcon);
    ProgressBar pagerBar = root.findViewById(R.id.pagerBar);
    // Fills pagerLayout and also panel, which getDoubtsContainer returns.
    RelativeLayout pagerLayout = root.findViewById(R.id.pagerLayout);
    // The LiveStatusBinding is bound inline from the statusText view. Two slots receive null: the
    // ImageView slot right after subtitleText and the ListItemBinding slot right before hintText.
    // chipBinding is therefore null on every binding made here.
    return new DetailScreenBinding((RelativeLayout) root, thumbnailView, loadingBar, headerLayout, badgeView, badgeLayout, actionsLayout, circularProgress, footerLayout, cardContainer, dividerView, selectBox, statusLayout, iconView, arrowView, contentLayout1, infoLayout, buttonLayout, closeIcon, actionButton, overlayLayout, guideline, bottomLayout, likeIcon, shareIcon, avatarIcon, app.items.LiveStatusBinding.bind(root.findViewById(R.id.statusText)), topLayout, emptyLayout, frameContainer, errorLayout, listLayout, playIcon, pausedLayout, titleText, headerLayout2, subtitleText, null, animatedList, leftBar, rightBar, leftLayout, rightLayout, logoView, chipLayout1, chipLayout2, chipLayout3, recyclerView, countText, seekBar, seekLayout, currentTimeText, totalTimeText, messagingBinding, bannerLayout, bannerIcon, menuLayout, menuIcon, menuText, labelText, surfaceView, durationText, positionText, null, hintText, footerLayout2, noteText, extraLayout, pageLayout, pageText, pager2, pagerIcon, pagerBar, pagerLayout);
  }


  /** The chat input row (the included messaging row); a double tap on the video first closes its keyboard. */
  public View getInputLayout() {
    // Returns the root held by messagingBinding, so it is the row that bind wrapped from the
    // messagingBinding id.
    return messagingBinding.root;
  }
}
