package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding for a tabbed screen paging with ViewPager2.
 */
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

  @Override
  public View getRoot()
  {
    // The root is the RelativeLayout given first.
    return rootLayout;
  }
}
