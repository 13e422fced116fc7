package app.dashboard;

import app.tasks.ItemBinding;

import app.scroll.RecyclerViewHolderBase;

import android.widget.TableRow;

/**
 * The binding root must be a TableRow, or construction throws.
 */
public final class BindingRowHolder extends RecyclerViewHolderBase {
    public final ItemBinding binding;

    public BindingRowHolder(ItemBinding itemBinding) {
        super((TableRow) itemBinding.root);
        this.binding = itemBinding;
    }
}
