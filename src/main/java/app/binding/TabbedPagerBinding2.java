/*
 * Binds a tabbed pager screen with pull-to-refresh. inflate builds a layout given by its numeric
 * resource id, checks nine required children below the root in a fixed order, and keeps seven of
 * the views. The getters after it return the panel, toolbar, refresh wrapper, pager and footer
 * under the names different screens use, so one view can be reached through two names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabbedPagerBinding2 implements ViewBinding {
   public final SwipeRefreshLayout refreshLayout;

   public final RelativeLayout rootLayout;

   public final RelativeLayout footerLayout;

   public final RelativeLayout sectionLayout;

   public final RelativeLayout panelLayout;

   public final TabLayout tabLayout;

   public final RelativeLayout toolbarLayout;

   public final ViewPager2 viewPager;

   public TabbedPagerBinding2(
      RelativeLayout rootLayout,
      RelativeLayout sectionLayout,
      RelativeLayout panelLayout,
      RelativeLayout footerLayout,
      RelativeLayout toolbarLayout,
      SwipeRefreshLayout refreshLayout,
      TabLayout tabLayout,
      ViewPager2 viewPager
   ) {
      this.rootLayout = rootLayout;
      this.sectionLayout = sectionLayout;
      this.panelLayout = panelLayout;
      this.footerLayout = footerLayout;
      this.toolbarLayout = toolbarLayout;
      this.refreshLayout = refreshLayout;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   public static TabbedPagerBinding2 inflate(LayoutInflater inflater) {
      View root = inflater.inflate(2131558616, null, false);
      // id is moved to each child's id before its lookup, so the exception at the end names the
      // first child that was absent. Example: if the first four children are found but the fifth
      // is not, id holds the fifth id and the message names it.
      int id = 2131363273;
      View headerView = ViewBindings.findChildViewById(root, 2131363273);
      if (headerView != null) {
         // only the view type is checked here
         LinearLayout headerLayout = (LinearLayout) headerView;
         // The root is cast once the first child exists; a root of another type throws
         // ClassCastException instead of the missing-view exception.
         RelativeLayout rootLayout = (RelativeLayout) root;
         id = 2131363570;
         RelativeLayout sectionLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131363570);
         if (sectionLayout != null) {
            id = 2131363628;
            RelativeLayout panelLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131363628);
            if (panelLayout != null) {
               id = 2131363629;
               RelativeLayout footerLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131363629);
               if (footerLayout != null) {
                  id = 2131363650;
                  RelativeLayout toolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131363650);
                  if (toolbarLayout != null) {
                     id = 2131363707;
                     // This child must be present but is not kept; removing it from the layout
                     // makes inflate throw.
                     if ((RelativeLayout) ViewBindings.findChildViewById(root, 2131363707) != null) {
                        id = 2131364011;
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, 2131364011);
                        if (refreshLayout != null) {
                           id = 2131364032;
                           TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, 2131364032);
                           if (tabLayout != null) {
                              id = 2131364596;
                              ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, 2131364596);
                              if (viewPager != null) {
                                 // The constructor takes no header view, so the LinearLayout found
                                 // first is dropped after the check.
                                 return new TabbedPagerBinding2(
                                    rootLayout,
                                    sectionLayout,
                                    panelLayout,
                                    footerLayout,
                                    toolbarLayout,
                                    refreshLayout,
                                    tabLayout,
                                    viewPager
                                 );
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /** The error panel (retry target) under the name the shared retry listener (ViewClickListener kind 6) uses. */
   public RelativeLayout getSectionB() {
      // Returns the same panelLayout as getSecondLayout, so both retry paths act on one view.
      return panelLayout;
   }

   /** The toolbar area under the name the shared retry listener (ViewClickListener kind 6) uses. */
   public RelativeLayout getSectionD() {
      return toolbarLayout;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }

   /** The pull-to-refresh wrapper (refreshLayout), under the name the lesson screen uses. */
   public SwipeRefreshLayout getSwipeRefresh() {
      // The same object as the public refreshLayout field.
      return refreshLayout;
   }

   /** The notes screen's retry panel (panelLayout), under the name its retry click uses. */
   public RelativeLayout getSecondLayout() {
      return panelLayout;
   }

   /** The notes pager (viewPager), under the name the notes screen uses. */
   public ViewPager2 getVpNotes() {
      return viewPager;
   }

   /** The loading footer, shown while a request is on its way. */
   public RelativeLayout getProgressBar() {
      // Returns footerLayout, which is a RelativeLayout rather than a ProgressBar, so visibility
      // set on it applies to the whole footer.
      return footerLayout;
   }
}
