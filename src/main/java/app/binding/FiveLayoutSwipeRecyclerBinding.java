/*
 * Wraps a course list screen: a relative-layout root holding four relative-layout state areas, a
 * list and a pull-to-refresh container. inflate reads the layout and hands it to bind, which looks
 * up the children by name. The getters give the four areas and the refresh container names that
 * match how calling screens use them; two of the getters return the same fourth layout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FiveLayoutSwipeRecyclerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final RelativeLayout fourthLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FiveLayoutSwipeRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
      @NonNull RelativeLayout thirdLayout, @NonNull RelativeLayout fourthLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


    /**
     * With no parent, the root is built without layout params and left unattached. The caller adds
     * it itself, for example through setContentView.
     */
    public static FiveLayoutSwipeRecyclerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FiveLayoutSwipeRecyclerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout_ attributes resolve against it, but attach is
        // false. Adding the view is left to the explicit addView below, so there is a single place
        // where attachment happens.
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_five_layout_swipe_recycler, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses plain findViewById lookups with explicit casts and no presence check. An id absent from
     * root gives a null field, and a wrong view type throws ClassCastException. The order of ids
     * must match the constructor: first, second, third, fourth, recycler, refresh.
     */
    public static FiveLayoutSwipeRecyclerBinding bind(android.view.View root) {
        return new FiveLayoutSwipeRecyclerBinding(
        (RelativeLayout) root,
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_first_layout),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_second_layout),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_third_layout),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_fourth_layout),
        (RecyclerView) root.findViewById(in.quaralix.prep.R.id.recycler_view),
        (SwipeRefreshLayout) root.findViewById(in.quaralix.prep.R.id.swipe_refresh));
    }

  /** The pull-to-refresh wrapper (swipeRefresh), under the name the mock-notes screen uses. */
  public SwipeRefreshLayout getSwipeRefreshLayout() {
    return swipeRefresh;
  }

  /** The content area (first layout). */
  public RelativeLayout getContentLayout() {
    return firstLayout;
  }

  /** The empty-state notice (second layout). */
  public RelativeLayout getEmptyLayout() {
    return secondLayout;
  }

  /** The error notice (third layout). */
  public RelativeLayout getErrorLayout() {
    return thirdLayout;
  }

  /** The loading indicator area (fourth layout). */
  public RelativeLayout getProgressLayout() {
    return fourthLayout;
  }

  /** The loading indicator area, as the mock and video-lesson result handlers name it. */
  public RelativeLayout getProgressBar() {
    // Returns the same object as getProgressLayout, so both names drive one view.
    return fourthLayout;
  }
}
