package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import viewbinding.ViewBinding;

/**
 * Holds typed references to a header, a tab strip, a swipe-to-refresh container, a pager and a
 * body under one relative layout root. It does no lookups; the constructor stores whatever views
 * it is given.
 */
public final class TabbedPagerBinding3 implements ViewBinding {
    public final RelativeLayout rootView;

    public final RelativeLayout header;

    public final TabLayout tabLayout;

    public final SwipeRefreshLayout swipeRefresh;

    public final ViewPager2 pager;

    public final RelativeLayout body;

    /**
     * Argument order is root, header, body, swipe refresh, tabs, pager, unlike the field order;
     * pass by this signature.
     */
    public TabbedPagerBinding3(RelativeLayout rootView,
                               RelativeLayout header,
                               RelativeLayout body,
                               SwipeRefreshLayout swipeRefresh,
                               TabLayout tabLayout,
                               ViewPager2 pager) {
        this.rootView = rootView;
        this.header = header;
        this.body = body;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
