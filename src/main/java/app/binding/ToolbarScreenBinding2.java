/*
 * Holds a RelativeLayout root with a toolbar, its title text and a FrameLayout container, stored
 * as given; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarScreenBinding2 implements ViewBinding {
    public final RelativeLayout rootView;

    public final Toolbar toolbar;

    public final AppCompatTextView title;

    public final FrameLayout frameContainer;

    /**
     * frameContainer comes before toolbar and title, unlike the field order; each parameter has
     * its own type, so a misordered call fails to compile.
     */
    public ToolbarScreenBinding2(RelativeLayout rootView,
                                 FrameLayout frameContainer,
                                 Toolbar toolbar,
                                 AppCompatTextView title) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.title = title;
        this.frameContainer = frameContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
