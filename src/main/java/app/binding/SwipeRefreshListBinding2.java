/*
 * Binds a SwipeRefreshLayout root and a RecyclerView, plus a second SwipeRefreshLayout that the
 * constructor takes as refresher and stores as secondaryRefresher; all three are stored as passed.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


public final class SwipeRefreshListBinding2 implements androidx.viewbinding.ViewBinding {
  public final SwipeRefreshLayout rootView;

  public final RecyclerView list;

  public final SwipeRefreshLayout secondaryRefresher;

  public SwipeRefreshListBinding2(SwipeRefreshLayout rootView,
      RecyclerView list, SwipeRefreshLayout refresher) {
    this.rootView = rootView;
    this.list = list;
    this.secondaryRefresher = refresher;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
