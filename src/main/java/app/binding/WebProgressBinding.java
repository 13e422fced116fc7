/*
 * Holds a WebView and a progress bar inside a RelativeLayout, both passed to the constructor.
 * getRoot returns that RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class WebProgressBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final WebView webView;

  /**
   * Only stores the three references; no view is looked up.
   */
  public WebProgressBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootLayout = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
