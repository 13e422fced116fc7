/*
 * Wraps a TextRowBinding as a RecyclerView row, passing getRoot() without a cast, so the root may
 * be any View type.
 */
package app.analytics.viewholders;

import app.binding.TextRowBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextRowBinding binding;

    public TextViewHolder(TextRowBinding textRowBinding) {
        super(textRowBinding.getRoot());
        this.binding = textRowBinding;
    }
}
