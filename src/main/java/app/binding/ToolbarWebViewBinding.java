/*
 * Inflates the screen for a file announced in a notification. It is a relative-layout root with a
 * button, a circular progress bar, a no-internet panel wrapped as its own binding, a custom web
 * view, a content layout, three texts and a toolbar. Hosts attach getRoot and drive the screen
 * through the fields.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.views.CircularIndicatorProgressBar;
import in.quaralix.prep.views.QuaraLixWebView;

import app.binding.NoInternetPanelBinding;
import android.view.LayoutInflater;
import in.quaralix.prep.R;

public final class ToolbarWebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CircularIndicatorProgressBar progressBar;

  /**
   * Built by NoInternetPanelBinding.bind from the view with id notif_no_internet, so its inner
   * views are reached through this nested binding.
   */
  @NonNull
  public final NoInternetPanelBinding headerBinding;

  @NonNull
  public final QuaraLixWebView webView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView counterView;

  public ToolbarWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton button, @NonNull CircularIndicatorProgressBar progressBar,
      @NonNull NoInternetPanelBinding headerBinding, @NonNull QuaraLixWebView webView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull Toolbar toolbar, @NonNull TextView counterView) {
    this.rootView = rootView;
    this.button = button;
    this.progressBar = progressBar;
    this.headerBinding = headerBinding;
    this.webView = webView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
    this.counterView = counterView;
  }

  /** Inflates layout/activity_notification_file.xml (the screen of a file announced in a notification). */
  @NonNull
  public static ToolbarWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_notification_file, null, false);
    // findViewById's generic result takes each constructor parameter's type, so every cast is
    // implicit. A view of the wrong type throws ClassCastException at its argument, and a missing
    // id passes null. The ids follow constructor order, with the no-internet panel third.
    return new ToolbarWebViewBinding((RelativeLayout) root,
        root.findViewById(R.id.notif_button),
        root.findViewById(R.id.notif_progress),
        NoInternetPanelBinding.bind(root.findViewById(R.id.notif_no_internet)),
        root.findViewById(R.id.notif_web_view),
        root.findViewById(R.id.notif_content_layout),
        root.findViewById(R.id.notif_title),
        root.findViewById(R.id.notif_subtitle),
        root.findViewById(R.id.notif_toolbar),
        root.findViewById(R.id.notif_counter));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
