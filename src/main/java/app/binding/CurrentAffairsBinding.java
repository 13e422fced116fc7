/*
 * Groups a screen's views: a RelativeLayout root, five RelativeLayout sections, a delayed recycler
 * view and a delayed view pager. It also holds two nested bindings, one for an included bar and
 * one for a section block. It only stores what the constructor receives, and getRoot hands back
 * the root for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import in.quaralix.prep.views.DelayedRecyclerView;
import in.quaralix.prep.views.DelayedViewPager;

import androidx.viewbinding.ViewBinding;

import app.scheduling.FourViewBinding;

public final class CurrentAffairsBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final RelativeLayout contentLayout;

  @NonNull public final RelativeLayout emptyLayout;

  @NonNull public final RelativeLayout headerLayout;

  /**
   * A nested binding rather than a view; the included bar's views are reached through its own
   * fields.
   */
  @NonNull public final IncludedLayoutBinding includedBar;

  @NonNull public final RelativeLayout footerLayout;

  @NonNull public final DelayedRecyclerView recyclerView;

  @NonNull public final RelativeLayout sideLayout;

  @NonNull public final DelayedViewPager pagerView;

  @NonNull public final FourViewBinding sectionBinding;

  /**
   * Six RelativeLayout parameters share one type: root, content, empty, header, footer and side.
   * The compiler cannot catch two of them swapped, so pass them in exactly this order.
   */
  public CurrentAffairsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull DelayedRecyclerView recyclerView,
      @NonNull IncludedLayoutBinding includedBar, @NonNull DelayedViewPager pagerView,
      @NonNull RelativeLayout emptyLayout, @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout footerLayout, @NonNull RelativeLayout sideLayout,
      @NonNull FourViewBinding sectionBinding) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.includedBar = includedBar;
    this.pagerView = pagerView;
    this.emptyLayout = emptyLayout;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.sideLayout = sideLayout;
    this.sectionBinding = sectionBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
