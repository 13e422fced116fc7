/*
 * RecyclerView view holder that uses a ListRowBinding's rootView as its item view and returns the
 * binding through getBinding.
 */
package viewholder2;

import app.binding.ListRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class NodeHolder extends RecyclerView.ViewHolder {
    public final ListRowBinding binding;

    public NodeHolder(ListRowBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }

    public final ListRowBinding getBinding() {
        return binding;
    }
}
