/*
 * Wraps the courses_web_view_progress layout: a relative-layout root with a custom web view, a
 * progress bar and a toolbar. The one-argument inflate delegates to the three-argument form, which
 * inflates, optionally attaches, and passes the root to bind for the id lookups.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.utils.QuaraLixWebView;

public final class WebViewProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This web view class comes from in.quaralix.prep.utils. The view with id web_view must be of
   * that class, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final QuaraLixWebView webView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  public WebViewProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull QuaraLixWebView webView, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


    public static WebViewProgressBinding inflate(android.view.LayoutInflater inflater) {
        // Passes a null parent, so the root is returned detached and without layout params.
        return inflate(inflater, null, false);
    }

    public static WebViewProgressBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_web_view_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups are cast explicitly and not checked for null, so a missing id leaves its field null.
     * root must be a RelativeLayout, or the first cast fails.
     */
    public static WebViewProgressBinding bind(android.view.View root) {
        return new WebViewProgressBinding(
        (RelativeLayout) root,
        (QuaraLixWebView) root.findViewById(in.quaralix.prep.R.id.web_view),
        (ProgressBar) root.findViewById(in.quaralix.prep.R.id.progress_bar),
        (Toolbar) root.findViewById(in.quaralix.prep.R.id.toolbar));
    }
}
