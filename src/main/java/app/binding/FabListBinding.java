package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ComponentHolder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout so callers reach them by field instead of by lookup.
 * Every field is set once in the constructor and never reassigned.
 */
public final class FabListBinding implements ViewBinding {

    public final RelativeLayout root;
    public final LinearLayout emptyState;
    public final FrameLayout frame;
    public final FloatingActionButton fab;
    public final ComponentHolder content;
    public final ProgressBar progress;
    public final RecyclerView list;
    public final View headerView;
    public final View footerView;
    public final TextView title;

    public FabListBinding(
            RelativeLayout root, LinearLayout emptyState, FrameLayout frame,
            FloatingActionButton fab, ComponentHolder content, ProgressBar progress,
            RecyclerView list, View headerView, View footerView, TextView title) {
        this.root = root;
        this.emptyState = emptyState;
        this.frame = frame;
        this.fab = fab;
        this.content = content;
        this.progress = progress;
        this.list = list;
        this.headerView = headerView;
        this.footerView = footerView;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
