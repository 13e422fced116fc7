/*
 * Binds a LinearLayout holding a ViewPager2 and a TabLayout. inflate creates courses_tab_pager3,
 * adds it to the parent only when asked, and calls bind, which finds pager and tabs by id with no
 * presence check, so a missing id leaves that field null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding3 implements ViewBinding {
  public final LinearLayout rootView;

  public final ViewPager2 pager;

  public final TabLayout tabs;

  public TabPagerBinding3(LinearLayout rootView, ViewPager2 pager,
      TabLayout tabs) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

    public static TabPagerBinding3 inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is inflated detached
     * and then added with addView.
     */
    public static TabPagerBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_tab_pager3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabPagerBinding3 bind(android.view.View root) {
        return new TabPagerBinding3(
        (LinearLayout) root,
        (ViewPager2) root.findViewById(in.quaralix.prep.R.id.pager),
        (TabLayout) root.findViewById(in.quaralix.prep.R.id.tabs));
    }
}
