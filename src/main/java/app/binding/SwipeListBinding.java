package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a pull-to-refresh list with several relative layouts around it.
 */
public final class SwipeListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout action;

  public final RelativeLayout activity;

  public final RelativeLayout actionMessages;

  public final RelativeLayout details;

  public final RecyclerView list;

  public final SwipeRefreshLayout refresher;

  public SwipeListBinding(RelativeLayout rootView,
      RelativeLayout action, RelativeLayout activity,
      RelativeLayout actionMessages, RelativeLayout details,
      RecyclerView list, SwipeRefreshLayout refresher) {
    this.rootView = rootView;
    this.action = action;
    this.activity = activity;
    this.actionMessages = actionMessages;
    this.details = details;
    this.list = list;
    this.refresher = refresher;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
