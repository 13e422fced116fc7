package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a tab layout, a toolbar and a ViewPager2 under one relative layout.
 */
public final class TabToolbarBinding implements ViewBinding {

    public final RelativeLayout root;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final ViewPager2 pager;

    public TabToolbarBinding(
            RelativeLayout root, TabLayout tabs, Toolbar toolbar, ViewPager2 pager) {
        this.root = root;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
