/*
 * Pairs a RelativeLayout root with its RecyclerView, both given to the constructor; getRoot
 * returns the root for the caller to place on screen.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
   public final RelativeLayout rootLayout;

   public final RecyclerView recyclerView;

   public ListBinding(RelativeLayout rootLayout, RecyclerView recyclerView) {
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }

}
