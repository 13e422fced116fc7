/*
 * Holds a DetailBinding for a RecyclerView item whose root is a CardView, and passes that root to
 * the base holder as the item view.
 */
package app.decoration;

import app.binding.DetailBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.cardview.widget.CardView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final DetailBinding binding;

    public CardViewHolder(DetailBinding binding) {
        super((CardView) binding.root);
        this.binding = binding;
    }
}
