/*
 * Holds the views of a screen with a toolbar, a WebView, a progress bar and an icon image, all
 * passed in by the caller. getRoot returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class ImpartusWebBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootLayout;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final ImageView iconImage;
  /** The floating back arrow (same view as iconImage). */
  @NonNull public final ImageView backButton;

  @NonNull public final Toolbar toolbar;

  @NonNull public final WebView webView;

  public ImpartusWebBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull ImageView iconImage, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootLayout = rootView;
    this.progressBar = progressBar;
    this.iconImage = iconImage;
    // backButton and iconImage are one object, so a listener or visibility set through either name
    // applies to that single view.
    this.backButton = iconImage;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
