/*
 * Holds a tabbed screen's views: a RelativeLayout root, a LinearLayout content area, a progress
 * bar, a TabLayout, a Toolbar and a ViewPager. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabsBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final Toolbar toolbar;

  /**
   * A classic ViewPager rather than ViewPager2, so TabLayout can link to it with
   * setupWithViewPager.
   */
  @NonNull public final ViewPager viewPager;

  public TabsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
