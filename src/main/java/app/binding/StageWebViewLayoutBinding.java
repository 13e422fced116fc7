package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.quaralix.prep.R;

/**
 * Binding of the web stage screen (activity_stage_web): the page, its loading bar, the
 * controls row shown once the page has loaded, and the overlay (back button, chat and end-call
 * buttons, state panel) a tap on the page toggles.
 */
public final class StageWebViewLayoutBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;
  @NonNull public final WebView webView;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final LinearLayout controlsLayout;
  /** The overlay controls a tap on the page toggles (ViewTouchListener kind 5). */
  @NonNull public final ImageView ivBackButton;
  @NonNull public final FloatingActionButton fabChat;
  @NonNull public final FloatingActionButton fabEndCall;
  /** The sliding state panel; a tap on the page closes it while it is open. */
  @NonNull public final StatePanel state;

  /** The state panel as its own binding (an included layout's binding). */
  public static final class StatePanel implements ViewBinding {
    @NonNull public final LinearLayout root;

    public StatePanel(@NonNull LinearLayout root) {
      this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
      return root;
    }
  }

  public StageWebViewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull WebView webView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout controlsLayout) {
    this(rootView, webView, progressBar, controlsLayout, rootView.findViewById(R.id.stageBackButton),
        rootView.findViewById(R.id.stageFabChat), rootView.findViewById(R.id.stageFabEndCall),
        new StatePanel(rootView.findViewById(R.id.stageStatePanel)));
  }

  public StageWebViewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull WebView webView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout controlsLayout, @NonNull ImageView ivBackButton,
      @NonNull FloatingActionButton fabChat, @NonNull FloatingActionButton fabEndCall, @NonNull StatePanel state) {
    this.rootView = rootView;
    this.webView = webView;
    this.progressBar = progressBar;
    this.controlsLayout = controlsLayout;
    this.ivBackButton = ivBackButton;
    this.fabChat = fabChat;
    this.fabEndCall = fabEndCall;
    this.state = state;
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
