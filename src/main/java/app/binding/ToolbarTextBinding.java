/*
 * Holds a RelativeLayout root with a FrameLayout, a Toolbar and a title text view passed in by the
 * caller. With no lookup code here, each field is exactly what the constructor received, null
 * included.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarTextBinding implements ViewBinding {

    public final RelativeLayout root;
    public final FrameLayout frame;
    public final Toolbar toolbar;
    public final AppCompatTextView titleText;

    public ToolbarTextBinding(
            RelativeLayout root, FrameLayout frame, Toolbar toolbar,
            AppCompatTextView titleText) {
        this.root = root;
        this.frame = frame;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
