/*
 * Holds a tabbed pager screen: a RelativeLayout root with a header, a body, a swipe-refresh
 * layout, tabs and a ViewPager2. inflate leads to bind, which reads the stored views by ID once;
 * the retry and placeholder accessors instead search under the root on every call.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabbedPagerBinding3 implements ViewBinding {
    public final RelativeLayout rootView;

    public final RelativeLayout header;

    public final TabLayout tabLayout;

    public final SwipeRefreshLayout swipeRefresh;

    public final ViewPager2 pager;

    public final RelativeLayout body;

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

    public static TabbedPagerBinding3 inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabbedPagerBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only lends layout parameters; with attachToParent
        // true, parent must be non-null for addView.
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_tabbed_pager3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabbedPagerBinding3 bind(android.view.View root) {
        // findViewById returns null for an absent ID, so these fields may be null; a view of
        // another type fails at its cast.
        return new TabbedPagerBinding3(
        (RelativeLayout) root,
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.header),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_body),
        (SwipeRefreshLayout) root.findViewById(in.quaralix.prep.R.id.swipe_refresh),
        (TabLayout) root.findViewById(in.quaralix.prep.R.id.tab_layout),
        (ViewPager2) root.findViewById(in.quaralix.prep.R.id.pager));
    }

    /** The pager, under the name the live-class tab screen uses. */
    public ViewPager2 getViewPager() {
        return pager;
    }

    /** The "tap to retry" notice shown when loading fails. */
    public RelativeLayout getRetryLayout() {
        // The result type is inferred from the return type, so a view with this ID that is not a
        // RelativeLayout throws ClassCastException; null comes back when the ID is absent, and
        // each call repeats the search from rootView.
        return rootView.findViewById(in.quaralix.prep.R.id.retry_layout);
    }

    /** The loading placeholder. */
    public RelativeLayout getPlaceholderLayout() {
        // Same rules as getRetryLayout: searched on each call, null if absent.
        return rootView.findViewById(in.quaralix.prep.R.id.placeholder_layout);
    }
}
