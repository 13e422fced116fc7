/*
 * Holds references to each view of the home screen layout, together with an AppInstance object
 * passed in beside them. The class has no inflate or bind method: a caller builds the view tree,
 * finds every view, and passes them with the AppInstance to the single constructor, which only
 * stores them. Among the views are a DrawerLayout, two pagers, a TabLayout, a toolbar, several
 * ProgressBars, two switches and a floating action button.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import in.quaralix.prep.skholar.views.LoopViewPager;

import app.config.AppInstance;
import androidx.viewbinding.ViewBinding;

public final class HomeScreenBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout actionsLayout;

  /**
   * The only field that is not a View; the binding stores the AppInstance reference it is given
   * and does nothing else with it.
   */
  public final AppInstance app;

  public final DrawerLayout drawer;

  public final FrameLayout frame;

  public final RelativeLayout layoutBlogs;

  public final TextView learnCaption;

  public final FloatingActionButton myCoursesFab;

  public final View orWithViewNew;

  public final TextView pageSubTitle;

  /**
   * Despite its name this is an AppCompatImageView, so it takes an image, not text.
   */
  public final AppCompatImageView pageTitle;

  public final LinearLayout primary;

  /**
   * A LoopViewPager, held apart from the plain ViewPager in viewPager.
   */
  public final LoopViewPager product;

  /**
   * Three separate ProgressBars are held here and in the next two fields, so code that shows
   * loading must pick the one for its part of the layout.
   */
  public final ProgressBar progress;

  public final ProgressBar progressBar2;

  public final ProgressBar progressHome;

  public final View rovBlogs;

  public final LinearLayout secondary;

  public final RelativeLayout seperator;

  public final RelativeLayout seperator1;

  public final Button actionButton;

  public final SwitchCompat toggleSwitch;

  public final SwitchCompat toggleSwitch2;

  public final TabLayout tabs;

  public final TextView textView23;

  public final Toolbar toolbar;

  public final TextView tvCalltoAction;

  public final TextView upto40Off;

  /**
   * An AppCompatTextView, while the nearby upto40Off and tvCalltoAction are plain TextViews, so
   * the field types differ as well as the names.
   */
  public final AppCompatTextView upto40OffCalltoAction;

  public final TextView infoText;

  public final RelativeLayout uptoCalltoActionLayout;

  public final TextView footerText;

  public final ViewPager viewPager;

  /**
   * Parameters follow the field declaration order exactly, with the AppInstance third; many
   * arguments share the TextView, RelativeLayout, ProgressBar and SwitchCompat types, so a swapped
   * pair still compiles and binds the wrong view.
   */
  public HomeScreenBinding(
      RelativeLayout rootView,
      RelativeLayout actionsLayout,
      AppInstance app,
      DrawerLayout drawer, FrameLayout frame,
      RelativeLayout layoutBlogs, TextView learnCaption,
      FloatingActionButton myCoursesFab,
      View orWithViewNew, TextView pageSubTitle,
      AppCompatImageView pageTitle,
      LinearLayout primary, LoopViewPager product,
      ProgressBar progress, ProgressBar progressBar2,
      ProgressBar progressHome, View rovBlogs,
      LinearLayout secondary, RelativeLayout seperator,
      RelativeLayout seperator1, Button actionButton, SwitchCompat toggleSwitch,
      SwitchCompat toggleSwitch2, TabLayout tabs, TextView textView23,
      Toolbar toolbar, TextView tvCalltoAction,
      TextView upto40Off,
      AppCompatTextView upto40OffCalltoAction,
      TextView infoText,
      RelativeLayout uptoCalltoActionLayout,
      TextView footerText,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.app = app;
    this.drawer = drawer;
    this.frame = frame;
    this.layoutBlogs = layoutBlogs;
    this.learnCaption = learnCaption;
    this.myCoursesFab = myCoursesFab;
    this.orWithViewNew = orWithViewNew;
    this.pageSubTitle = pageSubTitle;
    this.pageTitle = pageTitle;
    this.primary = primary;
    this.product = product;
    this.progress = progress;
    this.progressBar2 = progressBar2;
    this.progressHome = progressHome;
    this.rovBlogs = rovBlogs;
    this.secondary = secondary;
    this.seperator = seperator;
    this.seperator1 = seperator1;
    this.actionButton = actionButton;
    this.toggleSwitch = toggleSwitch;
    this.toggleSwitch2 = toggleSwitch2;
    this.tabs = tabs;
    this.textView23 = textView23;
    this.toolbar = toolbar;
    this.tvCalltoAction = tvCalltoAction;
    this.upto40Off = upto40Off;
    this.upto40OffCalltoAction = upto40OffCalltoAction;
    this.infoText = infoText;
    this.uptoCalltoActionLayout = uptoCalltoActionLayout;
    this.footerText = footerText;
    this.viewPager = viewPager;
  }

  /**
   * Returns the outer RelativeLayout; the DrawerLayout is a separate reference in drawer, so code
   * that needs the drawer reads that field.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
