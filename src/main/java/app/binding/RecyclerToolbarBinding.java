/*
 * Holds a RelativeLayout root with a RecyclerView and a Toolbar that the caller has already found.
 * Since nothing is looked up here, each field is exactly the constructor argument.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerToolbarBinding implements ViewBinding {
    public final RelativeLayout root;
    public final RecyclerView list;
    public final Toolbar toolbar;

    public RecyclerToolbarBinding(
            RelativeLayout root, RecyclerView list, Toolbar toolbar) {
        this.root = root;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
