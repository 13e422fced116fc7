package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a tabbed ViewPager2 screen whose header is a nested ProgressHeaderBinding.
 */
public final class TabPagerBinding implements ViewBinding {
   public final ProgressHeaderBinding headerBinding;

   public final RelativeLayout rootLayout;

   public final TabLayout tabLayout;

   public final ViewPager2 viewPager;

   /**
    * The header is passed as its binding, not as a view, so its own mode and fields come with it.
    */
   public TabPagerBinding(
      RelativeLayout rootLayout,
      ProgressHeaderBinding headerBinding,
      TabLayout tabLayout,
      ViewPager2 viewPager
   ) {
      this.rootLayout = rootLayout;
      this.headerBinding = headerBinding;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
