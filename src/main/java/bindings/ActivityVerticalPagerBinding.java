package bindings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.binding.ProgressHeaderBinding;
import in.quaralix.prep.views.DelayedRecyclerView;
import in.quaralix.prep.views.DelayedViewPager;
import layouts.ToolbarBinding;

/**
 * Binding of activity_vertical_pager (daily flash cards): toolbar, the month strip with its
 * header, and the pager of cards.
 */
public final class ActivityVerticalPagerBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;
  @NonNull public final RelativeLayout headerContainer;
  @NonNull public final DelayedRecyclerView recyclerView;
  @NonNull public final ProgressHeaderBinding header;
  @NonNull public final DelayedViewPager pager;
  @NonNull public final RelativeLayout sidePanel;
  @NonNull public final RelativeLayout footerContainer;
  @NonNull public final RelativeLayout tabContainer;
  @NonNull public final ToolbarBinding loadingState;

  public ActivityVerticalPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerContainer, @NonNull DelayedRecyclerView recyclerView,
      @NonNull ProgressHeaderBinding header, @NonNull DelayedViewPager pager,
      @NonNull RelativeLayout sidePanel, @NonNull RelativeLayout footerContainer,
      @NonNull RelativeLayout tabContainer, @NonNull ToolbarBinding loadingState) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.recyclerView = recyclerView;
    this.header = header;
    this.pager = pager;
    this.sidePanel = sidePanel;
    this.footerContainer = footerContainer;
    this.tabContainer = tabContainer;
    this.loadingState = loadingState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
