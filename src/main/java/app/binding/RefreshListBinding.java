/*
 * Holder for a pull-to-refresh list screen. The constructor stores a root, a button, two inner
 * layouts, a progress bar, the RecyclerView with its SwipeRefreshLayout, a title and a divider in
 * public final fields. Nothing is inflated or checked here, so a null argument stays null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


public final class RefreshListBinding implements androidx.viewbinding.ViewBinding {
   public final AppCompatButton button;

   public final LinearLayout contentLayout;

   public final RelativeLayout rootLayout;

   public final View dividerView;

   public final ProgressBar progressBar;

   public final RelativeLayout bodyLayout;

   public final RecyclerView recyclerView;

   public final SwipeRefreshLayout refreshLayout;

   public final AppCompatTextView titleText;

   public RefreshListBinding(
      RelativeLayout rootLayout,
      AppCompatButton button,
      LinearLayout contentLayout,
      ProgressBar progressBar,
      RelativeLayout bodyLayout,
      RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout,
      AppCompatTextView titleText,
      View dividerView
   ) {
      // The parameter order is not the field declaration order, and dividerView comes last
      // although it is declared early; match each argument to its parameter name when
      // constructing.
      this.rootLayout = rootLayout;
      this.button = button;
      this.contentLayout = contentLayout;
      this.progressBar = progressBar;
      this.bodyLayout = bodyLayout;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      this.titleText = titleText;
      this.dividerView = dividerView;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
