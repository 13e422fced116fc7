package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.panel.ProgressPanel;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for tabs over a ViewPager2 with a header and a container. It also holds an adapterHolder
 * of type ProgressPanel.
 */
public final class TabViewBinding implements ViewBinding {

    public final RelativeLayout root;
    public final ProgressPanel adapterHolder;
    public final RelativeLayout header;
    public final RelativeLayout container;
    public final TabLayout tabs;
    public final ViewPager2 pager;

    public TabViewBinding(
            RelativeLayout root, ProgressPanel adapterHolder, RelativeLayout header,
            RelativeLayout container, TabLayout tabs, ViewPager2 pager) {
        this.root = root;
        this.adapterHolder = adapterHolder;
        this.header = header;
        this.container = container;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
