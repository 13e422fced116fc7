package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import contracts.LayoutBinding;
import in.quaralix.prep.views.QuaraLixWebView;

/**
 * Smallest web binding: a root, the web view and a title.
 */
public final class WebTitleBinding implements LayoutBinding {
   public final RelativeLayout rootLayout;

   public final QuaraLixWebView webView;

   public final TextView titleText;

   /**
    * Argument order is rootLayout, webView, titleText.
    */
   public WebTitleBinding(
      RelativeLayout rootLayout,
      QuaraLixWebView webView,
      TextView titleText
   ) {
      this.rootLayout = rootLayout;
      this.webView = webView;
      this.titleText = titleText;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
