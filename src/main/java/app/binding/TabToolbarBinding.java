/*
 * Inflates the zone activity layout and checks that its tabs, toolbar and pager children exist
 * before wrapping them with the RelativeLayout root. The lookups are nested, so the first missing
 * child stops the chain, and its ID is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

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

    public static TabToolbarBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the caller sets or attaches getRoot() itself.
        View root = inflater.inflate(R.layout.activity_zone, null, false);
        // id always holds the ID being searched for, so on failure it names the missing child.
        // Example: if tabs and toolbar exist but pager does not, the message names R.id.pager.
        int id = R.id.tabs;
        TabLayout tabs = ViewBindings.findChildViewById(root, id);
        if (tabs != null) {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar != null) {
                id = R.id.pager;
                ViewPager2 pager = ViewBindings.findChildViewById(root, id);
                if (pager != null) {
                    // The root is cast only after all three children were found; a root that is
                    // not a RelativeLayout throws ClassCastException here.
                    return new TabToolbarBinding((RelativeLayout) root, tabs, toolbar, pager);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
