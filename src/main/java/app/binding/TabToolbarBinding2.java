/*
 * Holds the views of a tabbed screen: a RelativeLayout root, a header icon, a ProgressPanel,
 * content and tab container layouts, a TabLayout, a Toolbar, a title text and a ViewPager2. Every
 * value is stored as passed to the constructor, and getRoot returns the root.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.panel.ProgressPanel;

public final class TabToolbarBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatImageView headerIcon;

    /**
     * Typed as ProgressPanel from the app's panel package; the constructor stores the reference
     * unchanged.
     */
    @NonNull
    public final ProgressPanel toolbarBinding;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RelativeLayout tabContainer;

    @NonNull
    public final RelativeLayout tabHolder;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Parameters follow the field order. contentLayout, tabContainer and tabHolder share the
     * RelativeLayout type, so callers must pass them in that order, as the compiler cannot catch a
     * swap.
     */
    public TabToolbarBinding2(@NonNull RelativeLayout root,
                               @NonNull AppCompatImageView headerIcon,
                               @NonNull ProgressPanel toolbarBinding,
                               @NonNull RelativeLayout contentLayout,
                               @NonNull RelativeLayout tabContainer,
                               @NonNull RelativeLayout tabHolder, @NonNull TabLayout tabs,
                               @NonNull Toolbar toolbar, @NonNull AppCompatTextView titleText,
                               @NonNull ViewPager2 pager) {
        this.root = root;
        this.headerIcon = headerIcon;
        this.toolbarBinding = toolbarBinding;
        this.contentLayout = contentLayout;
        this.tabContainer = tabContainer;
        this.tabHolder = tabHolder;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
