/*
 * Holds the views of the native video player screen so code can reach them as fields. inflate
 * builds activity_native_video_player with no parent and hands the tree to bind, which finds each
 * child by id and calls the constructor with all of them in order. Two included parts are wrapped
 * by their own binding classes, and bind passes null for a third. Two extra fields, panel and
 * mainMediaRelative, are second names for sideLayout and contentRow. getInputLayout exposes the
 * root of the included notification row.
 */
package app.binding;

import android.view.LayoutInflater;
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;


import in.quaralix.prep.views.AnimatedRecyclerView;
import in.quaralix.prep.views.CircularIndicatorProgressBar;

import app.items.ListItemBinding;
import app.items.LiveStatusBinding;
import in.quaralix.prep.R;

public final class PlayerBinding2 implements ViewBinding {
    /**
     * The top view of the inflated tree; bind casts it to RelativeLayout, so a layout with another
     * top view type fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final ImageView badgeIcon;

    /**
     * Also published as mainMediaRelative; the constructor stores this same reference in both
     * fields.
     */
    @NonNull
    public final RelativeLayout contentRow;

    @NonNull
    public final LinearLayout progressRow;

    /**
     * A CircularIndicatorProgressBar from the app's views package, found by R.id.circularProgress
     * like the stock widgets.
     */
    @NonNull
    public final CircularIndicatorProgressBar circularProgress;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final View divider;

    @NonNull
    public final CheckBox selectBox;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView pauseIcon;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final LinearLayout actionRow;

    @Nullable
    public final PlayerView playerView;

    @NonNull
    public final LinearLayout volumeRow;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * A ConstraintLayout Guideline; it draws nothing, but bind finds it by id like any other
     * child.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LinearLayout chipRow;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final AppCompatImageView appIcon;

    /**
     * Not a view: bind builds it with LiveStatusBinding.bind from the view under R.id.statusText,
     * so it wraps that subtree rather than a field with an id of its own.
     */
    @Nullable
    public final LiveStatusBinding contentBinding;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final RelativeLayout errorLayout;

    /**
     * Nullable; bind stores the R.id.frameContainer lookup as is, so a layout without that id
     * leaves it null.
     */
    @Nullable
    public final FrameLayout frameContainer;

    /**
     * Also published as panel; the constructor stores this same reference in both fields.
     */
    @NonNull
    public final RelativeLayout sideLayout;

    @NonNull
    public final LinearLayout tagRow;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final RelativeLayout stateLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout infoLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final AnimatedRecyclerView animatedList;

    @NonNull
    public final ProgressBar topProgress;

    @NonNull
    public final ProgressBar bottomProgress;

    @NonNull
    public final LinearLayout leftRow;

    @NonNull
    public final LinearLayout rightRow;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final RelativeLayout centerLayout;

    @NonNull
    public final RelativeLayout startLayout;

    @NonNull
    public final RelativeLayout endLayout;

    /**
     * A separate list from animatedList, found under R.id.itemList.
     */
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final LinearLayout seekRow;

    @NonNull
    public final TextView timeStart;

    /**
     * Nullable, unlike timeStart, so code that sets the end time checks it first.
     */
    @Nullable
    public final TextView timeEnd;

    /**
     * Binding of the included notification row.
     */
    @NonNull
    public final IncludeRowBinding notificationHelper;

    /**
     * notifyRow through notifyTime are looked up directly on the player root by bind, not through
     * the notificationHelper binding.
     */
    @NonNull
    public final LinearLayout notifyRow;

    @NonNull
    public final ImageView notifyIcon;

    @NonNull
    public final RelativeLayout notifyLayout;

    @NonNull
    public final ImageView notifyBadge;

    @NonNull
    public final TextView notifyTitle;

    @NonNull
    public final AppCompatTextView notifyAction;

    @NonNull
    public final TextView notifyBody;

    @NonNull
    public final TextView notifyTime;

    /**
     * bind passes a literal null here, so a binding made by bind or inflate has no sheet binding;
     * only a direct constructor call can set one.
     */
    @Nullable
    public final ListItemBinding sheetBinding;

    /**
     * Nullable; bind stores the R.id.sheetLabel lookup as is.
     */
    @Nullable
    public final TextView sheetLabel;

    @NonNull
    public final LinearLayout sheetRow;

    @NonNull
    public final AppCompatTextView sheetAction;

    @NonNull
    public final LinearLayout sheetFooter;

    @NonNull
    public final LinearLayout sheetContent;

    @NonNull
    public final TextView sheetText;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ImageView pagerIcon;

    @NonNull
    public final ProgressBar pagerProgress;

    /**
     * Nullable; bind stores the R.id.pagerRoot lookup as is.
     */
    @Nullable
    public final RelativeLayout pagerRoot;

    /** The section panel (chat, doubts, notes, feedback) beside or under the video. */
    @NonNull
    public final RelativeLayout panel;

    /** The media area whose measured height the keyboard and full-screen handling keep. */
    @NonNull
    public final RelativeLayout mainMediaRelative;

    /**
     * Takes every field in declaration order except panel and mainMediaRelative, which it derives.
     * Many parameters share a type, such as the RelativeLayouts and ImageViews, so a swapped pair
     * still compiles; bind must keep the order exactly.
     */
    public PlayerBinding2(@NonNull RelativeLayout root, @NonNull ImageView thumbnailView,
                           @NonNull ProgressBar loadingBar, @NonNull RelativeLayout overlayLayout,
                           @NonNull ImageView badgeIcon, @NonNull RelativeLayout contentRow,
                           @NonNull LinearLayout progressRow,
                           @NonNull CircularIndicatorProgressBar circularProgress,
                           @NonNull LinearLayout footerRow, @NonNull CardView cardView,
                           @NonNull View divider, @NonNull CheckBox selectBox,
                           @NonNull RelativeLayout topBar, @NonNull ImageView playIcon,
                           @NonNull ImageView pauseIcon, @NonNull RelativeLayout bottomBar,
                           @NonNull LinearLayout actionRow, @Nullable PlayerView playerView,
                           @NonNull LinearLayout volumeRow, @NonNull ImageView closeIcon,
                           @NonNull Button actionButton, @NonNull RelativeLayout headerLayout,
                           @NonNull Guideline guideline, @NonNull LinearLayout chipRow,
                           @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
                           @NonNull AppCompatImageView appIcon,
                           @Nullable LiveStatusBinding contentBinding,
                           @NonNull RelativeLayout emptyLayout,
                           @NonNull RelativeLayout errorLayout,
                           @Nullable FrameLayout frameContainer,
                           @NonNull RelativeLayout sideLayout, @NonNull LinearLayout tagRow,
                           @NonNull ImageView arrowIcon, @NonNull RelativeLayout stateLayout,
                           @NonNull TextView titleText, @NonNull RelativeLayout infoLayout,
                           @NonNull TextView subtitleText, @NonNull ImageView statusIcon,
                           @NonNull AnimatedRecyclerView animatedList,
                           @NonNull ProgressBar topProgress,
                           @NonNull ProgressBar bottomProgress,
                           @NonNull LinearLayout leftRow, @NonNull LinearLayout rightRow,
                           @NonNull ImageView badgeImage,
                           @NonNull RelativeLayout centerLayout,
                           @NonNull RelativeLayout startLayout,
                           @NonNull RelativeLayout endLayout,
                           @NonNull RecyclerView itemList, @NonNull TextView captionText,
                           @NonNull AppCompatSeekBar seekBar, @NonNull LinearLayout seekRow,
                           @NonNull TextView timeStart, @Nullable TextView timeEnd,
                           @NonNull IncludeRowBinding notificationHelper,
                           @NonNull LinearLayout notifyRow, @NonNull ImageView notifyIcon,
                           @NonNull RelativeLayout notifyLayout, @NonNull ImageView notifyBadge,
                           @NonNull TextView notifyTitle, @NonNull AppCompatTextView notifyAction,
                           @NonNull TextView notifyBody, @NonNull TextView notifyTime,
                           @Nullable ListItemBinding sheetBinding, @Nullable TextView sheetLabel,
                           @NonNull LinearLayout sheetRow, @NonNull AppCompatTextView sheetAction,
                           @NonNull LinearLayout sheetFooter,
                           @NonNull LinearLayout sheetContent, @NonNull TextView sheetText,
                           @NonNull ViewPager2 pager, @NonNull ImageView pagerIcon,
                           @NonNull ProgressBar pagerProgress,
                           @Nullable RelativeLayout pagerRoot) {
        // Each parameter is stored as given, with no null checks, so the @NonNull marks hold only
        // if the caller supplied non-null views.
        this.root = root;
        this.thumbnailView = thumbnailView;
        this.loadingBar = loadingBar;
        this.overlayLayout = overlayLayout;
        this.badgeIcon = badgeIcon;
        this.contentRow = contentRow;
        this.progressRow = progressRow;
        this.circularProgress = circularProgress;
        this.footerRow = footerRow;
        this.cardView = cardView;
        this.divider = divider;
        this.selectBox = selectBox;
        this.topBar = topBar;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.bottomBar = bottomBar;
        this.actionRow = actionRow;
        this.playerView = playerView;
        this.volumeRow = volumeRow;
        this.closeIcon = closeIcon;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.guideline = guideline;
        this.chipRow = chipRow;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.appIcon = appIcon;
        this.contentBinding = contentBinding;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.frameContainer = frameContainer;
        this.sideLayout = sideLayout;
        this.tagRow = tagRow;
        this.arrowIcon = arrowIcon;
        this.stateLayout = stateLayout;
        this.titleText = titleText;
        this.infoLayout = infoLayout;
        this.subtitleText = subtitleText;
        this.statusIcon = statusIcon;
        this.animatedList = animatedList;
        this.topProgress = topProgress;
        this.bottomProgress = bottomProgress;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.badgeImage = badgeImage;
        this.centerLayout = centerLayout;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.itemList = itemList;
        this.captionText = captionText;
        this.seekBar = seekBar;
        this.seekRow = seekRow;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.notificationHelper = notificationHelper;
        this.notifyRow = notifyRow;
        this.notifyIcon = notifyIcon;
        this.notifyLayout = notifyLayout;
        this.notifyBadge = notifyBadge;
        this.notifyTitle = notifyTitle;
        this.notifyAction = notifyAction;
        this.notifyBody = notifyBody;
        this.notifyTime = notifyTime;
        this.sheetBinding = sheetBinding;
        this.sheetLabel = sheetLabel;
        this.sheetRow = sheetRow;
        this.sheetAction = sheetAction;
        this.sheetFooter = sheetFooter;
        this.sheetContent = sheetContent;
        this.sheetText = sheetText;
        this.pager = pager;
        this.pagerIcon = pagerIcon;
        this.pagerProgress = pagerProgress;
        this.pagerRoot = pagerRoot;
        // panel is not a separate view: it is sideLayout under a second name, so anything done
        // through either field acts on one RelativeLayout.
        this.panel = sideLayout;
        // Likewise mainMediaRelative is the very object stored in contentRow.
        this.mainMediaRelative = contentRow;
    }

    /**
     * Returns the RelativeLayout bind received, so this is the view to attach.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

  @NonNull
  public static PlayerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and attachToRoot false before binding; the caller attaches
    // getRoot() itself, for example through an activity's setContentView.
    View root = inflater.inflate(R.layout.activity_native_video_player, null, false);
    return bind(root);
  }

  @NonNull
  public static PlayerBinding2 bind(@NonNull View root) {
    // bind is a plain sequence of findViewById lookups. An id absent from the tree yields null,
    // which reaches the constructor unchanged even for @NonNull parameters. A view of another
    // class under an id throws ClassCastException at its assignment.
    ImageView thumbnailView = root.findViewById(R.id.thumbnailView);
    ProgressBar loadingBar = root.findViewById(R.id.loadingBar);
    RelativeLayout overlayLayout = root.findViewById(R.id.overlayLayout);
    ImageView badgeIcon = root.findViewById(R.id.badgeIcon);
    RelativeLayout contentRow = root.findViewById(R.id.contentRow);
    LinearLayout progressRow = root.findViewById(R.id.progressRow);
    CircularIndicatorProgressBar circularProgress = root.findViewById(R.id.circularProgress);
    LinearLayout footerRow = root.findViewById(R.id.footerRow);
    CardView cardView = root.findViewById(R.id.cardView);
    View divider = root.findViewById(R.id.divider);
    CheckBox selectBox = root.findViewById(R.id.selectBox);
    RelativeLayout topBar = root.findViewById(R.id.topBar);
    ImageView playIcon = root.findViewById(R.id.playIcon);
    ImageView pauseIcon = root.findViewById(R.id.pauseIcon);
    RelativeLayout bottomBar = root.findViewById(R.id.bottomBar);
    LinearLayout actionRow = root.findViewById(R.id.actionRow);
    // The one lookup among these whose null result the field's @Nullable mark allows.
    PlayerView playerView = root.findViewById(R.id.playerView);
    LinearLayout volumeRow = root.findViewById(R.id.volumeRow);
    ImageView closeIcon = root.findViewById(R.id.closeIcon);
    Button actionButton = root.findViewById(R.id.actionButton);
    RelativeLayout headerLayout = root.findViewById(R.id.headerLayout);
    Guideline guideline = root.findViewById(R.id.guideline);
    LinearLayout chipRow = root.findViewById(R.id.chipRow);
    ImageView iconLeft = root.findViewById(R.id.iconLeft);
    ImageView iconRight = root.findViewById(R.id.iconRight);
    AppCompatImageView appIcon = root.findViewById(R.id.appIcon);
    RelativeLayout emptyLayout = root.findViewById(R.id.emptyLayout);
    RelativeLayout errorLayout = root.findViewById(R.id.errorLayout);
    FrameLayout frameContainer = root.findViewById(R.id.frameContainer);
    RelativeLayout sideLayout = root.findViewById(R.id.sideLayout);
    LinearLayout tagRow = root.findViewById(R.id.tagRow);
    ImageView arrowIcon = root.findViewById(R.id.arrowIcon);
    RelativeLayout stateLayout = root.findViewById(R.id.stateLayout);
    TextView titleText = root.findViewById(R.id.titleText);
    RelativeLayout infoLayout = root.findViewById(R.id.infoLayout);
    TextView subtitleText = root.findViewById(R.id.subtitleText);
    ImageView statusIcon = root.findViewById(R.id.statusIcon);
    AnimatedRecyclerView animatedList = root.findViewById(R.id.animatedList);
    ProgressBar topProgress = root.findViewById(R.id.topProgress);
    ProgressBar bottomProgress = root.findViewById(R.id.bottomProgress);
    LinearLayout leftRow = root.findViewById(R.id.leftRow);
    LinearLayout rightRow = root.findViewById(R.id.rightRow);
    ImageView badgeImage = root.findViewById(R.id.badgeImage);
    RelativeLayout centerLayout = root.findViewById(R.id.centerLayout);
    RelativeLayout startLayout = root.findViewById(R.id.startLayout);
    RelativeLayout endLayout = root.findViewById(R.id.endLayout);
    RecyclerView itemList = root.findViewById(R.id.itemList);
    TextView captionText = root.findViewById(R.id.captionText);
    AppCompatSeekBar seekBar = root.findViewById(R.id.seekBar);
    LinearLayout seekRow = root.findViewById(R.id.seekRow);
    TextView timeStart = root.findViewById(R.id.timeStart);
    TextView timeEnd = root.findViewById(R.id.timeEnd);
    // The included row is found by its include id and wrapped with IncludeRowBinding.bind; its own
    // views are then reached through notificationHelper rather than through fields of this class.
    IncludeRowBinding notificationHelper = IncludeRowBinding.bind(root.findViewById(R.id.notificationHelper));
    LinearLayout notifyRow = root.findViewById(R.id.notifyRow);
    ImageView notifyIcon = root.findViewById(R.id.notifyIcon);
    RelativeLayout notifyLayout = root.findViewById(R.id.notifyLayout);
    ImageView notifyBadge = root.findViewById(R.id.notifyBadge);
    TextView notifyTitle = root.findViewById(R.id.notifyTitle);
    AppCompatTextView notifyAction = root.findViewById(R.id.notifyAction);
    TextView notifyBody = root.findViewById(R.id.notifyBody);
    TextView notifyTime = root.findViewById(R.id.notifyTime);
    // sheetLabel is looked up, but sheetBinding has no lookup; the constructor call below passes
    // null in its slot.
    TextView sheetLabel = root.findViewById(R.id.sheetLabel);
    LinearLayout sheetRow = root.findViewById(R.id.sheetRow);
    AppCompatTextView sheetAction = root.findViewById(R.id.sheetAction);
    LinearLayout sheetFooter = root.findViewById(R.id.sheetFooter);
    LinearLayout sheetContent = root.findViewById(R.id.sheetContent);
    TextView sheetText = root.findViewById(R.id.sheetText);
    ViewPager2 pager = root.findViewById(R.id.pager);
    ImageView pagerIcon = root.findViewById(R.id.pagerIcon);
    ProgressBar pagerProgress = root.findViewById(R.id.pagerProgress);
    RelativeLayout pagerRoot = root.findViewById(R.id.pagerRoot);
    // Arguments follow the constructor's order. The live status binding is built inline from
    // R.id.statusText between appIcon and emptyLayout, and the literal null for sheetBinding sits
    // between notifyTime and sheetLabel.
    return new PlayerBinding2((RelativeLayout) root, thumbnailView, loadingBar, overlayLayout, badgeIcon, contentRow, progressRow, circularProgress, footerRow, cardView, divider, selectBox, topBar, playIcon, pauseIcon, bottomBar, actionRow, playerView, volumeRow, closeIcon, actionButton, headerLayout, guideline, chipRow, iconLeft, iconRight, appIcon, app.items.LiveStatusBinding.bind(root.findViewById(R.id.statusText)), emptyLayout, errorLayout, frameContainer, sideLayout, tagRow, arrowIcon, stateLayout, titleText, infoLayout, subtitleText, statusIcon, animatedList, topProgress, bottomProgress, leftRow, rightRow, badgeImage, centerLayout, startLayout, endLayout, itemList, captionText, seekBar, seekRow, timeStart, timeEnd, notificationHelper, notifyRow, notifyIcon, notifyLayout, notifyBadge, notifyTitle, notifyAction, notifyBody, notifyTime, null, sheetLabel, sheetRow, sheetAction, sheetFooter, sheetContent, sheetText, pager, pagerIcon, pagerProgress, pagerRoot);
  }


  /** The chat input row (the included messaging row); a double tap on the video first closes its keyboard. */
  public View getInputLayout() {
    // Reads root from the notificationHelper binding set up in bind; no new lookup happens here.
    return notificationHelper.root;
  }
}
