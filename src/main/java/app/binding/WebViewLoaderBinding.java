/*
 * Holds a web page host: a relative-layout root with a progress bar, a linear layout used as the
 * retry panel, and a platform WebView. The caller passes each view in already found.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WebViewLoaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * This is the platform android.webkit.WebView, not the app's custom web view class used by the
   * other bindings.
   */
  @NonNull
  public final WebView webView;

  public WebViewLoaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout contentLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.webView = webView;
  }

  /** The retry panel (contentLayout), under the name the web page's client uses. */
  public LinearLayout getErrorLayout() {
    return contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
