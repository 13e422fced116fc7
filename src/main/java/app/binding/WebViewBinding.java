/*
 * Inflates or binds a web-view page: a toolbar with a title, a progress bar and a QuaraLixWebView
 * inside a NestedScrollView. The one-argument inflate calls the three-argument form with no
 * parent. That form inflates, optionally attaches and hands the root to bind, which looks up each
 * child by id and builds the instance.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import in.quaralix.prep.views.QuaraLixWebView;

public final class WebViewBinding
  implements androidx.viewbinding.ViewBinding
{
  public final LinearLayout bodyLayout;
  public final NestedScrollView scrollView;
  public final QuaraLixWebView webView;
  public final RelativeLayout rootLayout;
  public final Toolbar toolbar;
  public final ProgressBar progressBar;
  public final AppCompatTextView titleText;

  public WebViewBinding(RelativeLayout paramRelativeLayout, LinearLayout paramLinearLayout, NestedScrollView paramNestedScrollView, QuaraLixWebView paramQuaraLixWebView, ProgressBar paramProgressBar, Toolbar paramToolbar, AppCompatTextView paramAppCompatTextView)
  {
    rootLayout = paramRelativeLayout;
    bodyLayout = paramLinearLayout;
    scrollView = paramNestedScrollView;
    webView = paramQuaraLixWebView;
    progressBar = paramProgressBar;
    toolbar = paramToolbar;
    titleText = paramAppCompatTextView;
  }

  @Override
  public View getRoot()
  {
    return rootLayout;
  }

    public static WebViewBinding inflate(android.view.LayoutInflater inflater) {
        // Passing null and false means the inflated view is not attached to anything.
        return inflate(inflater, null, false);
    }

    public static WebViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so the root's layout params are generated for it,
        // and attaching is done by hand below. With attachToParent true, parent must therefore not
        // be null, or addView throws a NullPointerException.
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses findViewById with no null checks, so an absent id leaves its field null. The root cast
     * throws a ClassCastException if the view is not a RelativeLayout, as does any child cast
     * whose id refers to a view of another type.
     */
    public static WebViewBinding bind(android.view.View root) {
        return new WebViewBinding(
        (RelativeLayout) root,
        (LinearLayout) root.findViewById(in.quaralix.prep.R.id.crs_param_linear_layout),
        (NestedScrollView) root.findViewById(in.quaralix.prep.R.id.crs_param_nested_scroll_view),
        (QuaraLixWebView) root.findViewById(in.quaralix.prep.R.id.crs_param_quara_lix_web_view),
        (ProgressBar) root.findViewById(in.quaralix.prep.R.id.crs_param_progress_bar),
        (Toolbar) root.findViewById(in.quaralix.prep.R.id.crs_param_toolbar),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.crs_param_app_compat_text_view));
    }
}
