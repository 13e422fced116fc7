package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

/**
 * View binding of the in-app web page: a toolbar, the web view and a frame that holds a web
 * video in full screen.
 */
public final class WebToolbarBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final WebView webView;
  @NonNull public final FrameLayout frame;
  /** The page-load bar under the toolbar (web_page_progress). */
  public ProgressBar progress;

  public WebToolbarBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar,
      @NonNull WebView webView, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
    this.frame = frame;
  }

  @NonNull
  public static WebToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_normal_web_view, null, false);
    int id = R.id.web_toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(root, id);
    if (toolbar != null) {
      id = R.id.web_view_page;
      WebView webView = ViewBindings.findChildViewById(root, id);
      if (webView != null) {
        id = R.id.web_fullscreen_frame;
        FrameLayout frame = ViewBindings.findChildViewById(root, id);
        if (frame != null) {
          WebToolbarBinding binding = new WebToolbarBinding((RelativeLayout) root, toolbar, webView, frame);
          binding.progress = root.findViewById(R.id.web_page_progress);
          return binding;
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
