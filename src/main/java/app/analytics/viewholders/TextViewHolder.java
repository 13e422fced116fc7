package app.analytics.viewholders;

import app.binding.TextRowBinding;
import app.scroll.RecyclerViewHolderBase;

/**
 * Item row built on the root view of a TextRowBinding, with no cast.
 */
public final class TextViewHolder extends RecyclerViewHolderBase {
    public final TextRowBinding binding;

    public TextViewHolder(TextRowBinding textRowBinding) {
        super(textRowBinding.root);
        this.binding = textRowBinding;
    }
}
