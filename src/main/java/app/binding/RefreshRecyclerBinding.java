package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import contracts.LayoutBinding;

/**
 * Holds a RecyclerView inside a SwipeRefreshLayout under a LinearLayout root.
 */
public final class RefreshRecyclerBinding implements LayoutBinding {
   public final LinearLayout rootLayout;

   public final RecyclerView recyclerView;

   public final SwipeRefreshLayout refreshLayout;

   /**
    * Argument order is rootLayout, recyclerView, refreshLayout.
    */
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

}
