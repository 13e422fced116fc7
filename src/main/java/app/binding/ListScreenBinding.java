/*
 * Holds the views of a list screen whose root is a RelativeLayout; the constructor only stores the
 * twelve views it is given and getRoot hands back the first one. No lookup or inflation happens in
 * this class, so the caller must find each view and pass it in the constructor's order.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.scheduler.ProgressPanel;
import messages.MessagePanel;
import overlays.LoadingPanel;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final MessagePanel searchBar;

    public final RecyclerView list;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final Toolbar toolbar;

    public final AppCompatButton actionButton;

    public final LoadingPanel tabSelector;

    /**
     * Typed as the ProgressPanel from the app.scheduler package, not the app.panel one that
     * MainScreenBinding uses.
     */
    public final ProgressPanel progress;

    public final RelativeLayout section1;

    public final RelativeLayout section2;

    public final RelativeLayout loading;

    /**
     * Argument order is root, action button, progress, section1, section2, loading, list, search
     * bar, toolbar, title, subtitle, tab selector, unlike field order. The three RelativeLayout
     * and two text view parameters can be swapped without a compile error.
     */
    public ListScreenBinding(RelativeLayout rootView,
                             AppCompatButton actionButton,
                             ProgressPanel progress,
                             RelativeLayout section1,
                             RelativeLayout section2,
                             RelativeLayout loading,
                             RecyclerView list,
                             MessagePanel searchBar,
                             Toolbar toolbar,
                             AppCompatTextView titleText,
                             AppCompatTextView subtitleText,
                             LoadingPanel tabSelector) {
        // Assignments match by name rather than position, so they hold whatever the parameter
        // order; nothing is checked for null.
        this.rootView = rootView;
        this.list = list;
        this.searchBar = searchBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.tabSelector = tabSelector;
        this.progress = progress;
        this.section1 = section1;
        this.section2 = section2;
        this.loading = loading;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
