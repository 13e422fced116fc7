/*
 * Holds an already-built RelativeLayout root, a FrameLayout and a nested ToolbarBinding in final
 * fields. There is no inflate or bind method, so callers must find all three views and pass them
 * in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.toolbar.ToolbarBinding;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {

    public final RelativeLayout root;
    public final FrameLayout frame;
    public final ToolbarBinding emptyState;

    public ContainerBinding(RelativeLayout root, FrameLayout frame,
                            ToolbarBinding emptyState) {
        this.root = root;
        this.frame = frame;
        this.emptyState = emptyState;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
