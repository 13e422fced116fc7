/*
 * Holder for a toolbar list screen. The constructor stores the CoordinatorLayout root, a toolbar
 * with its title, a RecyclerView and two nested bindings, one kept as adContainer and one as
 * footerBinding; nothing is looked up or checked here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.podcast.PodcastPlayerBinding;

import androidx.viewbinding.ViewBinding;
import layouts.EightViewBinding2;

public final class ToolbarScreenBinding implements ViewBinding {
   public final PodcastPlayerBinding adContainer;

   public final CoordinatorLayout rootLayout;

   public final RecyclerView recyclerView;

   public final EightViewBinding2 footerBinding;

   public final Toolbar toolbar;

   public final TextView titleText;

   public ToolbarScreenBinding(
      CoordinatorLayout rootLayout,
      PodcastPlayerBinding adContainer,
      RecyclerView recyclerView,
      Toolbar toolbar,
      TextView titleText,
      EightViewBinding2 footerBinding
   ) {
      this.rootLayout = rootLayout;
      // adContainer holds a nested binding object, not a View, so its views are reached through
      // that binding.
      this.adContainer = adContainer;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.footerBinding = footerBinding;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }

   /** The toolbar header (footerBinding), under the name the podcast list uses. */
   public final EightViewBinding2 getToolbarLayout() {
      // The same object as the public footerBinding field.
      return footerBinding;
   }
}
