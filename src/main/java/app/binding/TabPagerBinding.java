/*
 * Binds a screen with a status header above tabs and a ViewPager2. bind finds the included header
 * view and hands it to ProgressHeaderBinding.bind, which checks that header's children, then finds
 * the tabs and pager by id. inflate creates the layout with no parent and passes it to bind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
   public final ProgressHeaderBinding headerBinding;

   public final RelativeLayout rootLayout;

   public final TabLayout tabLayout;

   public final ViewPager2 viewPager;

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

   public static TabPagerBinding inflate(android.view.LayoutInflater inflater) {
      return bind(inflater.inflate(in.quaralix.prep.R.layout.courses_tab_pager, null, false));
   }

   /** Binds courses_tab_pager: its included status header (local_view1), tabs and pager. */
   public static TabPagerBinding bind(View root) {
      // ProgressHeaderBinding.bind throws a NullPointerException naming the first missing header
      // child. The tabs and pager lookups are not checked and can leave null fields.
      return new TabPagerBinding(
         (RelativeLayout) root,
         ProgressHeaderBinding.bind(root.findViewById(in.quaralix.prep.R.id.local_view1)),
         (TabLayout) root.findViewById(in.quaralix.prep.R.id.tabs),
         (ViewPager2) root.findViewById(in.quaralix.prep.R.id.pager));
   }
}
