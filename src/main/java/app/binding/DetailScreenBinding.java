package app.binding;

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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.items.ListItemBinding;
import app.ui3.ComponentHolder;
import in.quaralix.prep.views.AnimatedRecyclerView;
import in.quaralix.prep.views.CircularIndicatorProgressBar;

/**
 * View binding for a large screen layout; every view is stored as given, and two nested bindings
 * plus an include holder are kept as fields.
 */
public final class DetailScreenBinding
  implements Z1.a_2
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
  public final ListItemBinding chipBinding;
  public final CircularIndicatorProgressBar circularProgress;
  public final ImageView closeIcon;
  public final TextView countText;
  public final TextView currentTimeText;
  public final View dividerView;
  public final TextView durationText;
  public final RelativeLayout emptyLayout;
  public final RelativeLayout contentLayout1;
  public final RelativeLayout errorLayout;
  public final RelativeLayout topLayout;
  public final com.google.firebase.messaging.k_2 messagingBinding;
  public final RelativeLayout headerLayout;
  public final RelativeLayout headerLayout2;
  public final TextView hintText;
  public final ImageView iconView;
  public final LinearLayout infoLayout;
  public final ImageView likeIcon;
  public final AppCompatTextView labelText;
  public final LinearLayout listLayout;
  public final ComponentHolder bindingInclude;
  public final LinearLayout leftLayout;
  public final ProgressBar leftBar;
  public final ProgressBar loadingBar;
  public final ImageView logoView;
  public final RelativeLayout menuLayout;
  public final ImageView menuIcon;
  public final TextView menuText;
  public final Guideline guideline;
  public final RelativeLayout rootLayout;
  public final FrameLayout frameContainer;
  public final AppCompatTextView noteText;
  public final ImageView playIcon;
  public final TextView positionText;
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
   * Argument order differs from field order, so each argument maps by position to the field set
   * below; reordering parameters without updating these assignments would swap views silently.
   */
  public DetailScreenBinding(RelativeLayout paramRelativeLayout, ImageView paramImageView1, ProgressBar paramProgressBar1, RelativeLayout paramRelativeLayout1, ImageView paramImageView2, RelativeLayout paramRelativeLayout2, LinearLayout paramLinearLayout1, CircularIndicatorProgressBar paramCircularIndicatorProgressBar, LinearLayout paramLinearLayout2, CardView paramCardView, View paramView, CheckBox paramCheckBox, RelativeLayout paramRelativeLayout3, ImageView paramImageView3, ImageView paramImageView4, RelativeLayout paramRelativeLayout4, LinearLayout paramLinearLayout3, LinearLayout paramLinearLayout4, ImageView paramImageView5, Button paramButton, RelativeLayout paramRelativeLayout5, Guideline paramGuideline, LinearLayout paramLinearLayout5, ImageView paramImageView6, ImageView paramImageView7, AppCompatImageView paramAppCompatImageView, ComponentHolder paramcomponentHolder, RelativeLayout paramRelativeLayout6, RelativeLayout paramRelativeLayout7, FrameLayout paramFrameLayout, RelativeLayout paramRelativeLayout8, LinearLayout paramLinearLayout6, ImageView paramImageView8, RelativeLayout paramRelativeLayout9, TextView paramTextView1, RelativeLayout paramRelativeLayout10, TextView paramTextView2, ImageView paramImageView9, AnimatedRecyclerView paramAnimatedRecyclerView, ProgressBar paramProgressBar2, ProgressBar paramProgressBar3, LinearLayout paramLinearLayout7, LinearLayout paramLinearLayout8, ImageView paramImageView10, RelativeLayout paramRelativeLayout11, RelativeLayout paramRelativeLayout12, RelativeLayout paramRelativeLayout13, RecyclerView paramRecyclerView, TextView paramTextView3, AppCompatSeekBar paramAppCompatSeekBar, LinearLayout paramLinearLayout9, TextView paramTextView4, TextView paramTextView5, com.google.firebase.messaging.k_2 paramk_2, LinearLayout paramLinearLayout10, ImageView paramImageView11, RelativeLayout paramRelativeLayout14, ImageView paramImageView12, TextView paramTextView6, AppCompatTextView paramAppCompatTextView, SurfaceView paramSurfaceView, TextView paramTextView7, TextView paramTextView8, ListItemBinding paramListItemBinding, TextView paramTextView9, LinearLayout paramLinearLayout11, AppCompatTextView paramAppCompatTextView1, LinearLayout paramLinearLayout12, RelativeLayout paramRelativeLayout15, TextView paramTextView10, ViewPager2 paramViewPager2, ImageView paramImageView13, ProgressBar paramProgressBar4, RelativeLayout paramRelativeLayout16)
  {
    rootLayout = paramRelativeLayout;
    // Fields are filled in constructor argument order, not declaration order.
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
    // Stores the included component holder, not a view.
    bindingInclude = paramcomponentHolder;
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
    // paramImageView9 is never stored here; the list assignment skips it.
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
    // Holds a nested binding object of an unshown type rather than a view.
    messagingBinding = paramk_2;
    bannerLayout = paramLinearLayout10;
    bannerIcon = paramImageView11;
    menuLayout = paramRelativeLayout14;
    menuIcon = paramImageView12;
    menuText = paramTextView6;
    labelText = paramAppCompatTextView;
    surfaceView = paramSurfaceView;
    durationText = paramTextView7;
    positionText = paramTextView8;
    // Another nested binding stored as passed.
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
  }

  @Override
  public View q()
  {
    // Always returns the RelativeLayout given first, the inflated root.
    return rootLayout;
  }
}
