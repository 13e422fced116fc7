package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * Binding of activity_article_details: one Skholar article (title and HTML body) under a toolbar.
 */
public final class ActivityArticleDetailsBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final TextView titleText;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final LinearLayout bodyLayout;
  @NonNull public final WebView webView;

  public ActivityArticleDetailsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView titleText, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout bodyLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.bodyLayout = bodyLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_article_details, null, false);
    return new ActivityArticleDetailsBinding((LinearLayout) root,
        (Toolbar) root.findViewById(R.id.meet_toolbar),
        (TextView) root.findViewById(R.id.title_text),
        (ProgressBar) root.findViewById(R.id.progress_bar),
        (NestedScrollView) root.findViewById(R.id.article_scroll_view),
        (LinearLayout) root.findViewById(R.id.article_body_layout),
        (WebView) root.findViewById(R.id.article_web_view));
  }
}
