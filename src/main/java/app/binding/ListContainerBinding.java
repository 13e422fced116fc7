package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list with a nested adapter-area binding inside a linear layout root.
 */
public final class ListContainerBinding implements ViewBinding {
    public final LinearLayout root;
    public final ProgressHeaderBinding adapterHolder;
    public final RecyclerView list;

    public ListContainerBinding(
            LinearLayout root, ProgressHeaderBinding adapterHolder, RecyclerView list) {
        this.root = root;
        this.adapterHolder = adapterHolder;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
