/*
 * Binds the courses toolbar view pager layout: a CoordinatorLayout root with a Toolbar and a
 * ViewPager from the androidx.viewpager package, not ViewPager2. inflate creates the tree and
 * hands its root to bind, which looks up both children by ID.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

public final class ToolbarViewPagerBinding implements ViewBinding {

    public final CoordinatorLayout root;
    public final Toolbar toolbar;

    public final ViewPager pager;

    public ToolbarViewPagerBinding(
            CoordinatorLayout root, Toolbar toolbar, ViewPager pager) {
        this.root = root;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ToolbarViewPagerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarViewPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Attach is false so the root is returned. When attachToParent is true, the root is added
        // to parent below, which must then be non-null.
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_toolbar_view_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarViewPagerBinding bind(android.view.View root) {
        // The root cast requires a CoordinatorLayout. The two child lookups are unchecked and
        // yield null if an ID is missing.
        return new ToolbarViewPagerBinding(
        (CoordinatorLayout) root,
        (Toolbar) root.findViewById(in.quaralix.prep.R.id.toolbar),
        (ViewPager) root.findViewById(in.quaralix.prep.R.id.pager));
    }
}
