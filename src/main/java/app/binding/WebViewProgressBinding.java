package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.utils.QuaraLixWebView;

/**
 * Holds a web view, a progress bar and a toolbar. The web view type comes from the utils package,
 * unlike the views-package type used in other holders, so the two are not interchangeable.
 */
public final class WebViewProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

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

  /**
   * Returns the outermost layout for attaching.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
