/*
 * Binds a CoordinatorLayout root holding a TabLayout and an androidx ViewPager, the older pager
 * class rather than ViewPager2. inflate builds the layout and passes it to bind, which finds both
 * children by id.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabbedViewPagerBinding implements ViewBinding {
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

    public static TabbedViewPagerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabbedViewPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies LayoutParams. When attachToParent is
        // true the view is added here, which needs a non-null parent.
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_tabbed_view_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabbedViewPagerBinding bind(android.view.View root) {
        // Neither lookup is null-checked, so a missing id leaves a null field; a root of another
        // type throws ClassCastException.
        return new TabbedViewPagerBinding(
        (CoordinatorLayout) root,
        (TabLayout) root.findViewById(in.quaralix.prep.R.id.tab_layout),
        (ViewPager) root.findViewById(in.quaralix.prep.R.id.view_pager));
    }
}
