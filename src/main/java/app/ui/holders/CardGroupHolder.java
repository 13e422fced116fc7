/*
 * RecyclerView view holder that wraps a CommentRowBinding and uses its root, cast to CardView, as
 * the item view.
 */
package app.ui.holders;

import androidx.annotation.NonNull;

import comments.CommentRowBinding;

import androidx.recyclerview.widget.RecyclerView;

import androidx.cardview.widget.CardView;

public final class CardGroupHolder extends RecyclerView.ViewHolder {

    public final CommentRowBinding binding;

    public CardGroupHolder(@NonNull CommentRowBinding binding) {
        // This cast throws ClassCastException if the binding root is not a CardView.
        super((CardView) binding.root);
        this.binding = binding;
    }

    @NonNull
    public CommentRowBinding getBinding() {
        return binding;
    }
}
