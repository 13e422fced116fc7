/*
 * Holds a screen with a header, a delayed recycler list, a delayed view pager, a footer and a
 * container. It also holds two nested bindings: adapterHolder of type ProgressHeaderBinding, and
 * emptyState of type ToolbarBinding. No inflate or bind exists here, so the caller supplies every
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import in.quaralix.prep.views.DelayedRecyclerView;
import in.quaralix.prep.views.DelayedViewPager;

import app.toolbar.ToolbarBinding;
import androidx.viewbinding.ViewBinding;

public final class PagerRecyclerBinding implements ViewBinding {

    public final RelativeLayout root;
    public final RelativeLayout header;
    public final DelayedRecyclerView list;
    public final ProgressHeaderBinding adapterHolder;
    public final DelayedViewPager pager;
    public final RelativeLayout footer;
    public final RelativeLayout container;
    public final ToolbarBinding emptyState;

    public PagerRecyclerBinding(
            RelativeLayout root, RelativeLayout header, DelayedRecyclerView list,
            ProgressHeaderBinding adapterHolder, DelayedViewPager pager, RelativeLayout footer,
            RelativeLayout container, ToolbarBinding emptyState) {
        this.root = root;
        this.header = header;
        this.list = list;
        this.adapterHolder = adapterHolder;
        this.pager = pager;
        this.footer = footer;
        this.container = container;
        this.emptyState = emptyState;
    }

    /** The side panel over the month strip (the container). */
    public RelativeLayout getSidePanel() {
        // Returns the same object as the container field; it is not looked up again.
        return container;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
