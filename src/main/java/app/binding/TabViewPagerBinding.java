/*
 * Inflates a layout holding tabs, a toolbar and a ViewPager2 under a RelativeLayout. It checks
 * each view in turn and throws on the first absent one, otherwise building the binding whose
 * getRoot returns that RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

public final class TabViewPagerBinding
  implements androidx.viewbinding.ViewBinding
{
  public final RelativeLayout rootLayout;
  public final TabLayout tabLayout;
  public final Toolbar toolbar;
  public final ViewPager2 viewPager;

  public TabViewPagerBinding(RelativeLayout paramRelativeLayout, TabLayout paramTabLayout, Toolbar paramToolbar, ViewPager2 paramViewPager2)
  {
    rootLayout = paramRelativeLayout;
    tabLayout = paramTabLayout;
    toolbar = paramToolbar;
    viewPager = paramViewPager2;
  }

  // Same views as the zone screen: toolbar, tabs and pager under one relative layout.
  public static TabViewPagerBinding inflate(LayoutInflater inflater)
  {
    View root = inflater.inflate(R.layout.activity_zone, null, false);
    // id is updated before each lookup, so the exception message names the first absent view. For
    // example, if the tabs and toolbar are found but the pager is not, id still equals R.id.pager
    // when the throw runs.
    int id = R.id.tabs;
    TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
    if (tabLayout != null) {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar != null) {
        id = R.id.pager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
        if (viewPager != null) {
          return new TabViewPagerBinding((RelativeLayout) root, tabLayout, toolbar, viewPager);
        }
      }
    }
    // Reached only when one of the three lookups returned null; no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }

  @Override
  public View getRoot()
  {
    return rootLayout;
  }
}
