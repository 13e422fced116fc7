/*
 * Holder for a screen with a toolbar, a web view and a list. The constructor stores the root and
 * nine child views in public final fields, and getRoot returns the root; nothing is inflated,
 * looked up or null-checked here.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.views.QuaraLixWebView;

public final class WebToolbarBinding implements androidx.viewbinding.ViewBinding {
   public final AppCompatButton actionButton;

   public final RelativeLayout contentLayout;

   public final View dividerView;

   public final RelativeLayout bottomLayout;

   public final TextView titleText;

   public final RelativeLayout rootLayout;

   public final TextView subtitleText;

   public final RecyclerView recyclerView;

   public final Toolbar toolbar;

   public final QuaraLixWebView webView;

   /**
    * titleText and subtitleText are both TextView and placed far apart; passing them in the wrong
    * order compiles without error.
    */
   public WebToolbarBinding(
      RelativeLayout rootLayout,
      RelativeLayout contentLayout,
      AppCompatButton actionButton,
      View dividerView,
      RelativeLayout bottomLayout,
      TextView titleText,
      QuaraLixWebView webView,
      RecyclerView recyclerView,
      TextView subtitleText,
      Toolbar toolbar
   ) {
      this.rootLayout = rootLayout;
      // contentLayout and bottomLayout are both RelativeLayout as well, so the same ordering care
      // applies to them as to the two text views.
      this.contentLayout = contentLayout;
      this.actionButton = actionButton;
      this.dividerView = dividerView;
      this.bottomLayout = bottomLayout;
      this.titleText = titleText;
      this.webView = webView;
      this.recyclerView = recyclerView;
      this.subtitleText = subtitleText;
      // toolbar is the last parameter although it is not the last field declared; pass it last.
      this.toolbar = toolbar;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
