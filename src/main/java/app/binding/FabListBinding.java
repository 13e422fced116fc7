/*
 * Groups the views of a list screen: a floating action button, a video frame, a loader, a list, an
 * empty state, a footer and a title. All of them arrive already found, since there is no inflate
 * or bind here. emptyState and footerView are typed as plain View, so callers cast them to use
 * anything more specific.
 */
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

public final class FabListBinding implements ViewBinding {

    public final RelativeLayout root;
    public final LinearLayout frame;
    public final FrameLayout videoFrame;
    public final FloatingActionButton fab;
    public final ComponentHolder content;
    public final ProgressBar loader;
    /** The same loader, under the name the list's item clicks use. */
    public final ProgressBar loadingView;
    public final RecyclerView list;
    public final View emptyState;
    public final View footerView;
    public final TextView title;

    public FabListBinding(
            RelativeLayout root, LinearLayout frame, FrameLayout videoFrame,
            FloatingActionButton fab, ComponentHolder content, ProgressBar loader,
            RecyclerView list, View emptyState, View footerView, TextView title) {
        this.root = root;
        this.frame = frame;
        this.videoFrame = videoFrame;
        this.fab = fab;
        this.content = content;
        this.loader = loader;
        // loadingView and loader are one object, so a visibility change made through either name
        // affects the same spinner.
        this.loadingView = loader;
        this.list = list;
        this.emptyState = emptyState;
        this.footerView = footerView;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
