/*
 * Holds one list row built from an IconTextBinding, whose root becomes the row view and whose
 * binding stays reachable.
 */
package app.dashboard;

import app.binding.IconTextBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailRowHolder extends RecyclerView.ViewHolder {
    public final IconTextBinding binding;

    public DetailRowHolder(IconTextBinding iconTextBinding) {
        super(iconTextBinding.root);
        this.binding = iconTextBinding;
    }
}
