package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

/**
 * View binding of the terms / privacy page: a back image, a title, a close button and the web view.
 */
public final class TermsAndPrivacyBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final ImageView image;
  @NonNull public final TextView text;
  @NonNull public final Button actionButton;
  @NonNull public final WebView webView;
  /** The loading panel shown while a page loads (ActivityWebViewClient kind 5). */
  public View panel;

  /** The same loading panel, under the name DelayedAction kind 27 hides it by. */
  public View getOverlayView() {
    return panel;
  }

  public TermsAndPrivacyBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView text, @NonNull Button actionButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
    this.actionButton = actionButton;
    this.webView = webView;
  }

  @NonNull
  public static TermsAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_terms_and_privacy, null, false);
    int id = R.id.terms_back_image;
    ImageView image = ViewBindings.findChildViewById(root, id);
    if (image != null) {
      id = R.id.terms_title_text;
      TextView text = ViewBindings.findChildViewById(root, id);
      if (text != null) {
        id = R.id.terms_close_button;
        Button actionButton = ViewBindings.findChildViewById(root, id);
        if (actionButton != null) {
          id = R.id.terms_web_view;
          WebView webView = ViewBindings.findChildViewById(root, id);
          if (webView != null) {
            TermsAndPrivacyBinding binding = new TermsAndPrivacyBinding((LinearLayout) root, image, text, actionButton, webView);
            binding.panel = root.findViewById(R.id.terms_loading_panel);
            return binding;
          }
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
