/*
 * Stores the views of a main screen with a toolbar, tabs, a pager and a list under a
 * RelativeLayout root; the constructor only assigns the eleven views it is given and getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.panel.ProgressPanel;
import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    public final TabLayout tabs;

    public final ViewPager2 pager;

    public final RecyclerView list;

    public final RelativeLayout panel;

    public final RelativeLayout header;

    public final RelativeLayout footer;

    public final ProgressPanel progress;

    public final RelativeLayout content;

    /**
     * Parameter order is root, header, panel, progress, footer, content, list, tabs, toolbar,
     * title, pager. The five RelativeLayout parameters share a type, so mixing them up compiles
     * and binds the wrong layout to a field.
     */
    public MainScreenBinding(RelativeLayout rootView,
                             RelativeLayout header,
                             RelativeLayout panel,
                             ProgressPanel progress,
                             RelativeLayout footer,
                             RelativeLayout content,
                             RecyclerView list,
                             TabLayout tabs,
                             Toolbar toolbar,
                             AppCompatTextView titleText,
                             ViewPager2 pager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.tabs = tabs;
        this.pager = pager;
        this.list = list;
        this.panel = panel;
        this.header = header;
        this.footer = footer;
        this.progress = progress;
        this.content = content;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
