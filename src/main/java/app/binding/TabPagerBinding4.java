/*
 * Binds the fourth courses tab pager layout: an app bar, a header, a container, a button, a
 * coordinator, a frame, three icons, a list container and list, tabs, five text views and a
 * ViewPager2. inflate creates the tree and passes the root to bind, which resolves the eighteen
 * children by ID once and stores them in final fields. getProgressBar and getErrorLayout are not
 * stored: each call searches the tree from root. The other two getters only rename fields, so they
 * return views captured at bind time.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding4 implements ViewBinding {

    public final RelativeLayout root;
    public final AppBarLayout appBar;
    public final RelativeLayout header;
    public final RelativeLayout container;
    public final AppCompatButton button;
    public final CoordinatorLayout coordinator;
    public final FrameLayout frame;
    public final AppCompatImageView icon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdIcon;
    public final RelativeLayout listContainer;
    public final RecyclerView list;
    public final TabLayout tabs;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView infoText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView summaryText;
    public final ViewPager2 pager;

    public TabPagerBinding4(
            RelativeLayout root, AppBarLayout appBar, RelativeLayout header,
            RelativeLayout container, AppCompatButton button, CoordinatorLayout coordinator,
            FrameLayout frame, AppCompatImageView icon, AppCompatImageView secondIcon,
            AppCompatImageView thirdIcon, RelativeLayout listContainer, RecyclerView list,
            TabLayout tabs, AppCompatTextView titleText, AppCompatTextView subtitleText,
            AppCompatTextView infoText, AppCompatTextView detailText, AppCompatTextView summaryText,
            ViewPager2 pager) {
        this.root = root;
        this.appBar = appBar;
        this.header = header;
        this.container = container;
        this.button = button;
        this.coordinator = coordinator;
        this.frame = frame;
        this.icon = icon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.listContainer = listContainer;
        this.list = list;
        this.tabs = tabs;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.detailText = detailText;
        this.summaryText = summaryText;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Shortcut for a detached tree; the caller adds getRoot() to a parent or window.
     */
    public static TabPagerBinding4 inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabPagerBinding4 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the new root rather than the parent; parent still
        // supplies layout params when given.
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_tab_pager4, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabPagerBinding4 bind(android.view.View root) {
        // The lookups have no null checks. A missing ID leaves that field null, which only shows
        // when the field is used, while a view of the wrong type throws ClassCastException here.
        return new TabPagerBinding4(
        (RelativeLayout) root,
        (AppBarLayout) root.findViewById(in.quaralix.prep.R.id.app_bar),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.header),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.container),
        (AppCompatButton) root.findViewById(in.quaralix.prep.R.id.button),
        (CoordinatorLayout) root.findViewById(in.quaralix.prep.R.id.crs_coordinator),
        (FrameLayout) root.findViewById(in.quaralix.prep.R.id.crs_frame),
        (AppCompatImageView) root.findViewById(in.quaralix.prep.R.id.icon),
        (AppCompatImageView) root.findViewById(in.quaralix.prep.R.id.second_icon),
        (AppCompatImageView) root.findViewById(in.quaralix.prep.R.id.crs_third_icon),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.crs_list_container),
        (RecyclerView) root.findViewById(in.quaralix.prep.R.id.list),
        (TabLayout) root.findViewById(in.quaralix.prep.R.id.tabs),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.title_text),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.subtitle_text),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.info_text),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.crs_detail_text),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.crs_summary_text),
        (ViewPager2) root.findViewById(in.quaralix.prep.R.id.pager));
    }

    /** The subject pager, under the name the QuaveNor screen uses. */
    public ViewPager2 getViewpager() {
        // Returns the pager field fixed at bind time.
        return pager;
    }

    /** The coordinator holding the app bar and pager. */
    public CoordinatorLayout getCoordinatorLayout() {
        return coordinator;
    }

    /** The loading indicator over the page. */
    public android.widget.ProgressBar getProgressBar() {
        // Looked up on every call, not cached. It returns null if the layout has no progress_bar,
        // and the generic return throws ClassCastException if that view is not a ProgressBar.
        return root.findViewById(in.quaralix.prep.R.id.progress_bar);
    }

    /** The notice shown when the page fails to load. */
    public RelativeLayout getErrorLayout() {
        // Like getProgressBar, this searches the tree on each call and returns null when the ID is
        // absent.
        return root.findViewById(in.quaralix.prep.R.id.error_layout);
    }
}
