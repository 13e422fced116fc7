/*
 * Plain holder for a screen built around a delayed view pager. The constructor takes the root and
 * twelve child objects, including two action holders and a nested bottom binding, and stores each
 * in a public final field. Nothing is looked up or checked here, so a null argument stays null in
 * its field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import app.config.AppInstance;
import app.core2.ActionHolder;
import in.quaralix.prep.skholar.utils.DelayedViewPager;

public final class DelayedPagerBinding implements ViewBinding {
   public final RelativeLayout sectionLayout;

   public final LinearLayout rootLayout;

   public final FrameLayout frameContainer;

   public final Button button;

   public final ActionHolder leftPanelHolder;

   public final RelativeLayout headerLayout;

   public final ActionHolder rightPanelHolder;

   public final RelativeLayout pagerLayout;

   public final View separatorView;

   public final TextView titleText;

   public final DelayedViewPager viewPager;

   public final RelativeLayout tabLayout;

   public final AppInstance bottomBinding;

   public DelayedPagerBinding(
      LinearLayout rootLayout,
      RelativeLayout sectionLayout,
      RelativeLayout tabLayout,
      FrameLayout frameContainer,
      ActionHolder leftPanelHolder,
      ActionHolder rightPanelHolder,
      View separatorView,
      Button button,
      RelativeLayout headerLayout,
      TextView titleText,
      RelativeLayout pagerLayout,
      DelayedViewPager viewPager,
      AppInstance bottomBinding
   ) {
      // The parameter order differs from the field declaration order, and several parameters share
      // RelativeLayout as a type, so swapped arguments compile; match each argument to its
      // parameter name.
      this.rootLayout = rootLayout;
      this.sectionLayout = sectionLayout;
      this.tabLayout = tabLayout;
      this.frameContainer = frameContainer;
      this.leftPanelHolder = leftPanelHolder;
      this.rightPanelHolder = rightPanelHolder;
      this.separatorView = separatorView;
      this.button = button;
      this.headerLayout = headerLayout;
      this.titleText = titleText;
      this.pagerLayout = pagerLayout;
      this.viewPager = viewPager;
      this.bottomBinding = bottomBinding;
   }

   @Override
   public final View getRoot() {
      // getRoot hands back the LinearLayout root, not any of the RelativeLayout sections.
      return this.rootLayout;
   }

}
