/*
 * Binds a RelativeLayout root holding a web view and a title: inflate builds the layout and passes
 * it to bind, which finds both children by id and stores them with the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import in.quaralix.prep.views.QuaraLixWebView;

public final class WebTitleBinding implements ViewBinding {
   public final RelativeLayout rootLayout;

   public final QuaraLixWebView webView;

   public final TextView titleText;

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

    public static WebTitleBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The parent only shapes LayoutParams because attachToRoot is false; attachToParent true
        // with a null parent makes addView throw.
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_web_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebTitleBinding bind(android.view.View root) {
        // Lookups are not null-checked, so a missing id gives a null field; a root that is not a
        // RelativeLayout throws ClassCastException.
        return new WebTitleBinding(
        (RelativeLayout) root,
        (QuaraLixWebView) root.findViewById(in.quaralix.prep.R.id.web_view),
        (TextView) root.findViewById(in.quaralix.prep.R.id.title_text));
    }
}
