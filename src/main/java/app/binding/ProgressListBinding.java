/*
 * Holds a RelativeLayout root with a ProgressBar and a RecyclerView, stored as the constructor
 * receives them without any null check; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding implements ViewBinding {
   public final RelativeLayout rootLayout;

   public final ProgressBar progressBar;

   public final RecyclerView recyclerView;

   public ProgressListBinding(
      RelativeLayout rootLayout,
      ProgressBar progressBar,
      RecyclerView recyclerView
   ) {
      this.rootLayout = rootLayout;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
   }

   @Override
   public final View getRoot() {
      return rootLayout;
   }
}
