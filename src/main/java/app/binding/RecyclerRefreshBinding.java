/*
 * Holds the views of a refreshable list screen under a RelativeLayout root that getRoot returns.
 * Those views are a SwipeRefreshLayout, a RecyclerView, a ProgressBar, a content LinearLayout and
 * a nested binding. It only stores what the caller passes.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RecyclerRefreshBinding
  implements ViewBinding
{
  public final RelativeLayout rootLayout;
  public final com.google.firebase.messaging.k_2 emptyBinding;
  public final LinearLayout contentLayout;
  public final RecyclerView recyclerView;
  public final ProgressBar progressBar;
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The parameters put the progress bar before the recycler view and the refresh layout last,
   * unlike the field order, so callers must follow this order and not the fields'.
   */
  public RecyclerRefreshBinding(RelativeLayout paramRelativeLayout, com.google.firebase.messaging.k_2 paramk_2, LinearLayout paramLinearLayout, ProgressBar paramProgressBar, RecyclerView paramRecyclerView, SwipeRefreshLayout paramSwipeRefreshLayout)
  {
    rootLayout = paramRelativeLayout;
    emptyBinding = paramk_2;
    contentLayout = paramLinearLayout;
    progressBar = paramProgressBar;
    recyclerView = paramRecyclerView;
    refreshLayout = paramSwipeRefreshLayout;
  }

  @Override
  public View getRoot()
  {
    return rootLayout;
  }
}
