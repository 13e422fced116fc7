/*
 * Binds the search screen. inflate builds the layout, then looks up eleven required children below
 * the root one at a time in nested checks, and only when all are present casts the root and builds
 * the binding. The first missing child ends the chain, and the exception at the end reports its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;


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

   public final LinearLayout errorLayout;

   public final AppCompatTextView titleText;

   /**
    * The constructor stores the views as given without checks; inflate is the path that guarantees
    * none of them is null.
    */
   public SearchScreenBinding(
      RelativeLayout rootLayout,
      AppCompatEditText searchInput,
      AppCompatImageView clearButton,
      LinearLayout headerLayout,
      LinearLayout filterLayout,
      LinearLayout errorLayout,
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
      this.errorLayout = errorLayout;
      this.progressBar = progressBar;
      this.emptyLayout = emptyLayout;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      this.titleText = titleText;
      this.dividerView = dividerView;
   }

   public static SearchScreenBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.activity_search, null, false);
      // id is updated before each lookup, so at the throw it holds the first id that came back
      // null. Example: if search_input and iv_search are found but header is not, id stays
      // R.id.header and the message names it.
      int id = R.id.search_input;
      // The assignment casts the found view to the variable's type, so a view of another type
      // throws ClassCastException rather than the missing-view exception.
      AppCompatEditText searchInput = ViewBindings.findChildViewById(root, id);
      if (searchInput != null) {
         // Several field names differ from their layout ids: clearButton comes from iv_search,
         // errorLayout from layout_no_result, emptyLayout from offer_message and titleText from
         // offer_heading. Keep this mapping in mind when editing the layout.
         id = R.id.iv_search;
         AppCompatImageView clearButton = ViewBindings.findChildViewById(root, id);
         if (clearButton != null) {
            id = R.id.header;
            LinearLayout headerLayout = ViewBindings.findChildViewById(root, id);
            if (headerLayout != null) {
               id = R.id.filter_layout;
               LinearLayout filterLayout = ViewBindings.findChildViewById(root, id);
               if (filterLayout != null) {
                  id = R.id.layout_no_result;
                  LinearLayout errorLayout = ViewBindings.findChildViewById(root, id);
                  if (errorLayout != null) {
                     id = R.id.progress_bar;
                     ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
                     if (progressBar != null) {
                        id = R.id.offer_message;
                        RelativeLayout emptyLayout = ViewBindings.findChildViewById(root, id);
                        if (emptyLayout != null) {
                           id = R.id.recycler_view;
                           RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                           if (recyclerView != null) {
                              id = R.id.refresh_layout;
                              SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
                              if (refreshLayout != null) {
                                 id = R.id.offer_heading;
                                 AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
                                 if (titleText != null) {
                                    id = R.id.divider;
                                    View dividerView = ViewBindings.findChildViewById(root, id);
                                    if (dividerView != null) {
                                       // The root is cast to RelativeLayout only here, after every
                                       // child is found; the arguments follow the same order as
                                       // the lookups above, which is also the constructor's order.
                                       return new SearchScreenBinding((RelativeLayout) root, searchInput, clearButton,
                                          headerLayout, filterLayout, errorLayout, progressBar, emptyLayout, recyclerView,
                                          refreshLayout, titleText, dividerView);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup failed; getResourceName turns the recorded id into a readable
      // name for the message.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
