package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding for a tabbed screen with a toolbar and a classic ViewPager.
 */
public final class TabPagerBinding2
  implements Z1.a_2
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
  public View q()
  {
    // Returns the root RelativeLayout, the first argument.
    return rootLayout;
  }
}
