/*
 * Holds a LinearLayout root with a RecyclerView, a Toolbar and a nested EightViewBinding2. All of
 * them are supplied by the caller, since this class defines no inflate or bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import layouts.EightViewBinding2;
import androidx.viewbinding.ViewBinding;

public final class ToolbarRecyclerBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView list;
    public final Toolbar toolbar;
    public final EightViewBinding2 adapterHolder;

    public ToolbarRecyclerBinding(
            LinearLayout root, RecyclerView list, Toolbar toolbar, EightViewBinding2 adapterHolder) {
        this.root = root;
        this.list = list;
        this.toolbar = toolbar;
        this.adapterHolder = adapterHolder;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
