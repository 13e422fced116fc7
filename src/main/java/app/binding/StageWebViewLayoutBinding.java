package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding of the web stage screen (activity_stage_web): the page, its loading bar and the
 * controls row shown once the page has loaded.
 */
public final class StageWebViewLayoutBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;
  @NonNull public final WebView webView;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final LinearLayout controlsLayout;

  public StageWebViewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull WebView webView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout controlsLayout) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
    this.controlsLayout = controlsLayout;
  }

  @NonNull
  public static StageWebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_stage_web, null, false);
    return new StageWebViewLayoutBinding((RelativeLayout) root, root.findViewById(R.id.stageWebView),
        root.findViewById(R.id.stageProgressBar), root.findViewById(R.id.stageControlsLayout));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
