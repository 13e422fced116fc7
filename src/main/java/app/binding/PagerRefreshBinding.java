/*
 * Inflates the card pager layout into a relative-layout root with a card, a pull-to-refresh
 * container, a nested header binding and a vertical-capable pager. The header view is not stored
 * as a plain view: it is wrapped by ProgressHeaderBinding, so callers reach its parts through
 * pagerHeaderBinding.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.views.OrientedViewPager;

public final class PagerRefreshBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * A nested binding, not a view, so its own fields give the header's parts.
   */
  @NonNull
  public final ProgressHeaderBinding pagerHeaderBinding;

  @NonNull
  public final OrientedViewPager pager;

  public PagerRefreshBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ProgressHeaderBinding pagerHeaderBinding, @NonNull OrientedViewPager pager) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.swipeRefresh = swipeRefresh;
    this.pagerHeaderBinding = pagerHeaderBinding;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates the card pager layout (layout_card_pager), whose status header is bound as well. */
  @NonNull
  public static PagerRefreshBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    View root = inflater.inflate(in.quaralix.prep.R.layout.layout_card_pager, null, false);
    // The header is found by id local_view1 and passed to ProgressHeaderBinding.bind. The other
    // lookups are cast directly, so a missing id gives null and a wrong type throws
    // ClassCastException.
    return new PagerRefreshBinding((RelativeLayout) root,
        (CardView) root.findViewById(in.quaralix.prep.R.id.local_card_view),
        (SwipeRefreshLayout) root.findViewById(in.quaralix.prep.R.id.local_swipe_refresh_layout),
        ProgressHeaderBinding.bind(root.findViewById(in.quaralix.prep.R.id.local_view1)),
        (OrientedViewPager) root.findViewById(in.quaralix.prep.R.id.local_oriented_view_pager));
  }

}
