package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import in.quaralix.prep.views.QuaraLixWebView;

/**
 * View binding for a screen built around a custom web view inside a scroll view.
 */
public final class WebViewBinding
  implements androidx.viewbinding.ViewBinding
{
  public final LinearLayout bodyLayout;
  public final NestedScrollView scrollView;
  public final QuaraLixWebView webView;
  public final RelativeLayout rootLayout;
  public final Toolbar toolbar;
  public final ProgressBar progressBar;
  public final AppCompatTextView titleText;

  /**
   * Assigns each argument to its field once; no lookup or null check here.
   */
  public WebViewBinding(RelativeLayout paramRelativeLayout, LinearLayout paramLinearLayout, NestedScrollView paramNestedScrollView, QuaraLixWebView paramQuaraLixWebView, ProgressBar paramProgressBar, Toolbar paramToolbar, AppCompatTextView paramAppCompatTextView)
  {
    rootLayout = paramRelativeLayout;
    bodyLayout = paramLinearLayout;
    scrollView = paramNestedScrollView;
    webView = paramQuaraLixWebView;
    progressBar = paramProgressBar;
    toolbar = paramToolbar;
    titleText = paramAppCompatTextView;
  }

  @Override
  public View getRoot()
  {
    // The root is the first constructor argument.
    return rootLayout;
  }
}
