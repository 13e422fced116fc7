/*
 * Holds a screen with tabs over a pager, a content frame, a progress bar and a custom web view
 * under a relative-layout root. The caller supplies every view already found, and getRoot returns
 * the outer relative layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import in.quaralix.prep.views.QuaraLixWebView;

public final class TabPagerWebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final QuaraLixWebView webView;

  /**
   * rootView and topLayout are both RelativeLayouts, so swapping them compiles. getRoot would then
   * hand back the inner layout.
   */
  public TabPagerWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout topLayout, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout contentFrame, @NonNull ViewPager2 viewPager,
      @NonNull ProgressBar progressBar, @NonNull QuaraLixWebView webView) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.tabLayout = tabLayout;
    this.contentFrame = contentFrame;
    this.viewPager = viewPager;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
