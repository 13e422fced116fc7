package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


/**
 * Holds a search screen with an input, a clear button, filter and sort rows, and a refreshable
 * result list.
 */
public final class SearchScreenBinding implements androidx.viewbinding.ViewBinding {
   public final AppCompatImageView clearButton;

   public final LinearLayout filterLayout;

   public final RelativeLayout rootLayout;

   public final LinearLayout headerLayout;

   public final View dividerView;

   public final ProgressBar progressBar;

   public final RelativeLayout emptyLayout;

   public final RecyclerView recyclerView;

   public final SwipeRefreshLayout refreshLayout;

   public final AppCompatEditText searchInput;

   public final LinearLayout sortLayout;

   public final AppCompatTextView titleText;

   /**
    * Three parameters are LinearLayout and two are RelativeLayout; the compiler cannot catch
    * swapped arguments, so follow this order.
    */
   public SearchScreenBinding(
      RelativeLayout rootLayout,
      AppCompatEditText searchInput,
      AppCompatImageView clearButton,
      LinearLayout headerLayout,
      LinearLayout filterLayout,
      LinearLayout sortLayout,
      ProgressBar progressBar,
      RelativeLayout emptyLayout,
      RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout,
      AppCompatTextView titleText,
      View dividerView
   ) {
      this.rootLayout = rootLayout;
      this.searchInput = searchInput;
      this.clearButton = clearButton;
      this.headerLayout = headerLayout;
      this.filterLayout = filterLayout;
      this.sortLayout = sortLayout;
      this.progressBar = progressBar;
      this.emptyLayout = emptyLayout;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      this.titleText = titleText;
      // dividerView is typed as plain View, so any view class is accepted.
      this.dividerView = dividerView;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
