/*
 * Groups a RelativeLayout root with header and footer layouts, a RecyclerView, a
 * SwipeRefreshLayout and a content layout, each stored exactly as passed to the constructor;
 * getRoot returns the root.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeListBinding3 implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Kept as its own field, so callers drive the pull-to-refresh spinner through it, for example
     * setRefreshing(false) after a load, while the list is reached through recyclerView.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RelativeLayout contentLayout;

    public SwipeListBinding3(@NonNull RelativeLayout root, @NonNull RelativeLayout headerLayout,
                              @NonNull RelativeLayout footerLayout,
                              @NonNull RecyclerView recyclerView,
                              @NonNull SwipeRefreshLayout swipeRefresh,
                              @NonNull RelativeLayout contentLayout) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
