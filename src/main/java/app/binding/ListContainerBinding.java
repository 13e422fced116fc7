/*
 * Inflates the tests list container layout and wraps its LinearLayout root, a nested load-state
 * panel binding and a RecyclerView.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListContainerBinding implements ViewBinding {
    public final LinearLayout root;
    public final LoadStatePanelBinding adapterHolder;
    public final RecyclerView list;

    public ListContainerBinding(
            LinearLayout root, LoadStatePanelBinding adapterHolder, RecyclerView list) {
        this.root = root;
        this.adapterHolder = adapterHolder;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ListContainerBinding inflate(android.view.LayoutInflater inflater) {
        // Always inflated without a parent, so the caller must attach getRoot() itself, and layout
        // params from the root tag are not resolved against a parent.
        View root = inflater.inflate(in.quaralix.prep.R.layout.tests_list_container, null, false);
        return new ListContainerBinding((LinearLayout) root,
                LoadStatePanelBinding.bind(root.findViewById(in.quaralix.prep.R.id.layout_state)),
                (RecyclerView) root.findViewById(in.quaralix.prep.R.id.list));
    }
}
