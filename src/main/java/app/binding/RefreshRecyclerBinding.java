/*
 * Binds a LinearLayout root holding a RecyclerView and a SwipeRefreshLayout: inflate builds the
 * layout and passes it to bind, which finds both children by id and stores them with the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshRecyclerBinding implements ViewBinding {
   public final LinearLayout rootLayout;

   public final RecyclerView recyclerView;

   public final SwipeRefreshLayout refreshLayout;

   public RefreshRecyclerBinding(
      LinearLayout rootLayout,
      RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout
   ) {
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }


    public static RefreshRecyclerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RefreshRecyclerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only shapes the LayoutParams. When attachToParent
        // is true the view is added by hand, which needs a non-null parent.
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_refresh_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RefreshRecyclerBinding bind(android.view.View root) {
        // Results are cast without null checks, so a missing id gives a null field; a root that is
        // not a LinearLayout throws ClassCastException.
        return new RefreshRecyclerBinding(
        (LinearLayout) root,
        (RecyclerView) root.findViewById(in.quaralix.prep.R.id.recycler_view),
        (SwipeRefreshLayout) root.findViewById(in.quaralix.prep.R.id.refresh_layout));
    }
}
