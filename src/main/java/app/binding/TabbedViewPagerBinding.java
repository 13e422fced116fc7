package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import contracts.LayoutBinding;

/**
 * Holds a CoordinatorLayout with a TabLayout and a ViewPager from the older androidx.viewpager
 * package, not ViewPager2.
 */
public final class TabbedViewPagerBinding implements LayoutBinding {
   public final CoordinatorLayout rootLayout;

   public final TabLayout tabLayout;

   public final ViewPager viewPager;

   public TabbedViewPagerBinding(
      CoordinatorLayout rootLayout,
      TabLayout tabLayout,
      ViewPager viewPager
   ) {
      this.rootLayout = rootLayout;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
