/*
 * Fills a TabViewBinding in one pass: inflate inflates the tests tab pager layout with no parent
 * and stores each child in a final field. The nested panel is bound from whichever view has the ID
 * layout_state. That child's structure must therefore match what LoadStatePanelBinding.bind
 * expects.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for tabs over a ViewPager2 with a header and a container. It also holds an adapterHolder
 * of type LoadStatePanelBinding.
 */
public final class TabViewBinding implements ViewBinding {

    public final RelativeLayout root;
    public final LoadStatePanelBinding adapterHolder;
    public final RelativeLayout header;
    public final RelativeLayout container;
    public final TabLayout tabs;
    public final ViewPager2 pager;

    public TabViewBinding(
            RelativeLayout root, LoadStatePanelBinding adapterHolder, RelativeLayout header,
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

    public static TabViewBinding inflate(android.view.LayoutInflater inflater) {
        // No parent is used, so the caller attaches getRoot().
        View root = inflater.inflate(in.quaralix.prep.R.layout.tests_tab_pager, null, false);
        return new TabViewBinding((RelativeLayout) root,
                LoadStatePanelBinding.bind(root.findViewById(in.quaralix.prep.R.id.layout_state)),
                (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.header),
                (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.container),
                (TabLayout) root.findViewById(in.quaralix.prep.R.id.tabs),
                (ViewPager2) root.findViewById(in.quaralix.prep.R.id.pager));
    }
}
