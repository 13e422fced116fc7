package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.eh;

import androidx.viewbinding.ViewBinding;
import layouts.EightViewBinding2;

/**
 * Holds the views of a toolbar screen; footerBinding is a nested binding, not a plain view.
 */
public final class ToolbarScreenBinding implements ViewBinding {
   public final eh adContainer;

   public final CoordinatorLayout rootLayout;

   public final RecyclerView recyclerView;

   public final EightViewBinding2 footerBinding;

   public final Toolbar toolbar;

   public final TextView titleText;

   /**
    * Parameter order differs from field order; swapping two TextView or layout arguments would
    * still compile.
    */
   public ToolbarScreenBinding(
      CoordinatorLayout rootLayout,
      eh adContainer,
      RecyclerView recyclerView,
      Toolbar toolbar,
      TextView titleText,
      EightViewBinding2 footerBinding
   ) {
      this.rootLayout = rootLayout;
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
}
