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

    public static SwipeListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SwipeListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_swipe_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SwipeListBinding bind(android.view.View root) {
        return new SwipeListBinding(
        (RelativeLayout) root,
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_action),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_activity),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_action_messages),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_details),
        (RecyclerView) root.findViewById(in.quaralix.prep.R.id.list),
        (SwipeRefreshLayout) root.findViewById(in.quaralix.prep.R.id.crs_refresher));
    }

  /** The list, under the name the mock-notes screen uses. */
  public RecyclerView getRecyclerView() {
    return list;
  }

  /** Shown with the list while it loads in place. */
  public RelativeLayout getSectionA() {
    return action;
  }

  /** The retry notice shown when loading fails. */
  public RelativeLayout getSectionB() {
    return details;
  }

  /** The placeholder shown while the first load runs. */
  public RelativeLayout getSectionC() {
    return activity;
  }

  /** The bookmarks section. */
  public RelativeLayout getSectionD() {
    return actionMessages;
  }

  /** Section D under the name the retry listener (ViewClickListener kind 1) uses. */
  public RelativeLayout getToolbarLayout() {
    return actionMessages;
  }

  /** The retry notice (section B) under the name the retry listener (ViewClickListener kind 1) uses. */
  public RelativeLayout getPanelLayout() {
    return details;
  }
}
