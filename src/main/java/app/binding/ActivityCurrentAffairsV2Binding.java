package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;
import in.quaralix.prep.views.DelayedViewPager;

/**
 * Binding of activity_current_affairs_v2: toolbar, the date strip with its header arrows, the
 * pager of one day's items, and the calendar / previous / web buttons.
 */
public final class ActivityCurrentAffairsV2Binding implements ViewBinding {
  /** The included toolbar: bar, back button and title. */
  public static final class ToolbarInclude {
    @NonNull public final Toolbar toolbar;
    @NonNull public final AppCompatImageView backButton;
    @NonNull public final AppCompatTextView titleView;

    ToolbarInclude(@NonNull Toolbar toolbar, @NonNull AppCompatImageView backButton,
        @NonNull AppCompatTextView titleView) {
      this.toolbar = toolbar;
      this.backButton = backButton;
      this.titleView = titleView;
    }
  }

  /** The included header over the date strip: left/right arrows, a centre and an extra panel. */
  public static final class ProgressHeader {
    @NonNull public final RelativeLayout leftLayout;
    @NonNull public final RelativeLayout rightLayout;
    @NonNull public final RelativeLayout centerLayout;
    @NonNull public final RelativeLayout extraLayout;

    ProgressHeader(@NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout,
        @NonNull RelativeLayout centerLayout, @NonNull RelativeLayout extraLayout) {
      this.leftLayout = leftLayout;
      this.rightLayout = rightLayout;
      this.centerLayout = centerLayout;
      this.extraLayout = extraLayout;
    }

    /** The first retry prompt (left panel). */
    @NonNull public RelativeLayout getPrimaryPrompt() {
      return leftLayout;
    }

    /** The second retry prompt (right panel). */
    @NonNull public RelativeLayout getSecondaryPrompt() {
      return rightLayout;
    }
  }

  @NonNull public final RelativeLayout rootView;
  @NonNull public final ToolbarInclude toolbarInclude;
  @NonNull public final ProgressHeader progressHeader;
  @NonNull public final RelativeLayout dateContainer;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final DelayedViewPager pager;
  @NonNull public final ImageView calendarButton;
  @NonNull public final ImageView prevButton;
  @NonNull public final ImageView webButton;
  @NonNull public final View bottomView;

  public ActivityCurrentAffairsV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarInclude toolbarInclude, @NonNull ProgressHeader progressHeader,
      @NonNull RelativeLayout dateContainer, @NonNull RecyclerView recyclerView,
      @NonNull DelayedViewPager pager, @NonNull ImageView calendarButton,
      @NonNull ImageView prevButton, @NonNull ImageView webButton, @NonNull View bottomView) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.progressHeader = progressHeader;
    this.dateContainer = dateContainer;
    this.recyclerView = recyclerView;
    this.pager = pager;
    this.calendarButton = calendarButton;
    this.prevButton = prevButton;
    this.webButton = webButton;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrentAffairsV2Binding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_current_affairs_v2, null, false);
    return new ActivityCurrentAffairsV2Binding((RelativeLayout) root,
        new ToolbarInclude((Toolbar) root.findViewById(R.id.meet_toolbar),
            (AppCompatImageView) root.findViewById(R.id.reading_back_button),
            (AppCompatTextView) root.findViewById(R.id.title_text)),
        new ProgressHeader((RelativeLayout) root.findViewById(R.id.ca_left_layout),
            (RelativeLayout) root.findViewById(R.id.ca_right_layout),
            (RelativeLayout) root.findViewById(R.id.ca_center_layout),
            (RelativeLayout) root.findViewById(R.id.ca_extra_layout)),
        (RelativeLayout) root.findViewById(R.id.side_panel),
        (RecyclerView) root.findViewById(R.id.list),
        (DelayedViewPager) root.findViewById(R.id.pager),
        (ImageView) root.findViewById(R.id.ca_calendar_button),
        (ImageView) root.findViewById(R.id.ca_prev_button),
        (ImageView) root.findViewById(R.id.ca_web_button),
        root.findViewById(R.id.ca_bottom_view));
  }

  /** The header holding the retry prompts (progressHeader). */
  @NonNull public ProgressHeader getPromptLayout() {
    return progressHeader;
  }

  /** The pager of news days (pager). */
  @NonNull public DelayedViewPager getNewsPager() {
    return pager;
  }
}
