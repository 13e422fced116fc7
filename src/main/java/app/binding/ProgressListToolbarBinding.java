/*
 * Inflates the offline downloads layout and wraps its RelativeLayout root with a progress bar, an
 * empty-state layout, a list and a toolbar. The two getters expose progress and contentLayout
 * under other names, so code that calls getProgressBar and getEmptyView can work with this
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

public final class ProgressListToolbarBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ProgressBar progress;
    public final RelativeLayout contentLayout;
    public final RecyclerView list;
    public final Toolbar toolbar;

    public ProgressListToolbarBinding(
            RelativeLayout root, ProgressBar progress,
            RelativeLayout contentLayout, RecyclerView list, Toolbar toolbar) {
        this.root = root;
        this.progress = progress;
        this.contentLayout = contentLayout;
        this.list = list;
        this.toolbar = toolbar;
    }

    /** Inflates layout/activity_offline_downloads.xml (the downloaded e-books list). */
    public static ProgressListToolbarBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; callers attach getRoot() themselves.
        View root = inflater.inflate(R.layout.activity_offline_downloads, null, false);
        // findViewById is generic here, so each result is cast implicitly to the constructor's
        // parameter type. A view of the wrong type throws ClassCastException, and a missing one
        // passes null through.
        return new ProgressListToolbarBinding((RelativeLayout) root,
                root.findViewById(R.id.offline_progress),
                root.findViewById(R.id.offline_empty_layout),
                root.findViewById(R.id.offline_list),
                root.findViewById(R.id.offline_toolbar));
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The loading spinner and the empty list's layout under the names the shared observer uses. */
    public ProgressBar getProgressBar() {
        return progress;
    }

    /**
     * Returns contentLayout, the empty-list layout, not the list itself.
     */
    public RelativeLayout getEmptyView() {
        return contentLayout;
    }
}
