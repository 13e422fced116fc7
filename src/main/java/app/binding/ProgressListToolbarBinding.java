package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a screen with a toolbar, a progress bar and a list inside a content layout. Fields
 * never change after construction.
 */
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

    @Override
    public View getRoot() {
        return root;
    }
}
