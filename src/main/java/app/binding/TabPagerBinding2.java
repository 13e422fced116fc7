/*
 * Inflates a layout with a toolbar, tabs, a ViewPager and a progress bar and stores its views,
 * with an extra lookup for an error view that is not held in a field. inflate uses plain
 * findViewById without null checks, so absent ids leave fields null rather than throwing.
 * getErrorLayout repeats its search on every call.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2
  implements androidx.viewbinding.ViewBinding
{
  public final RelativeLayout rootLayout;
  public final LinearLayout contentLayout;
  public final ProgressBar progressBar;
  public final TabLayout tabLayout;
  public final Toolbar toolbar;
  public final ViewPager viewPager;

  public TabPagerBinding2(RelativeLayout paramRelativeLayout, LinearLayout paramLinearLayout, ProgressBar paramProgressBar, TabLayout paramTabLayout, Toolbar paramToolbar, ViewPager paramViewPager)
  {
    rootLayout = paramRelativeLayout;
    contentLayout = paramLinearLayout;
    progressBar = paramProgressBar;
    tabLayout = paramTabLayout;
    toolbar = paramToolbar;
    viewPager = paramViewPager;
  }

  @Override
  public View getRoot()
  {
    return rootLayout;
  }

  /** Shown when the plans could not be loaded. */
  public View getErrorLayout()
  {
    // Searches the tree under rootLayout on each call and returns null if no view with that id
    // exists.
    return rootLayout.findViewById(in.quaralix.prep.R.id.error_layout);
  }

  /** Inflates layout tests_tab_pager2 (the plan pages of UpgradeFragment). */
  public static TabPagerBinding2 inflate(android.view.LayoutInflater inflater)
  {
    // Inflated without a parent, so the caller must attach getRoot() itself. The root cast throws
    // a ClassCastException if the layout's top view is not a RelativeLayout, as does any child
    // cast whose id refers to a view of another type.
    View root = inflater.inflate(in.quaralix.prep.R.layout.tests_tab_pager2, null, false);
    return new TabPagerBinding2((RelativeLayout) root,
        (LinearLayout) root.findViewById(in.quaralix.prep.R.id.contentLayout),
        (ProgressBar) root.findViewById(in.quaralix.prep.R.id.progressBar),
        (TabLayout) root.findViewById(in.quaralix.prep.R.id.tabLayout),
        (Toolbar) root.findViewById(in.quaralix.prep.R.id.toolbar),
        (ViewPager) root.findViewById(in.quaralix.prep.R.id.viewPager));
  }
}
