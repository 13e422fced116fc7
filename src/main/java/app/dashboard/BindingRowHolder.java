/*
 * Holds one list row built from an ItemBinding, using its root cast to TableRow as the row view.
 */
package app.dashboard;

import app.tasks.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TableRow;

public final class BindingRowHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public BindingRowHolder(ItemBinding itemBinding) {
        super((TableRow) itemBinding.root);
        this.binding = itemBinding;
    }
}
