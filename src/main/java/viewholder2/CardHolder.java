/*
 * RecyclerView view holder whose item view is the root of an IconTextBinding; the binding is kept
 * for reaching the bound views.
 */
package viewholder2;

import app.binding.IconTextBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CardHolder extends RecyclerView.ViewHolder {
    public final IconTextBinding binding;

    public CardHolder(IconTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
