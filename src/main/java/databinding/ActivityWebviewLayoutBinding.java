package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.views.QuaraLixWebView;

/**
 * Binding of activity_webview_layout: a toolbar over a web view (one blog post).
 */
public final class ActivityWebviewLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final QuaraLixWebView webView;

  @NonNull
  public final Toolbar toolbar;

  public ActivityWebviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull QuaraLixWebView webView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.webView = webView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
