package app.home2;

import app.scroll.RecyclerViewHolderBase;
import app.tasks.ItemBinding;

import androidx.cardview.widget.CardView;

public final class TopicCardHolder extends RecyclerViewHolderBase {
    public final ItemBinding item;

    public TopicCardHolder(ItemBinding itemBinding) {
        // The root must be a CardView, or the cast throws.
        super((CardView) itemBinding.root);
        this.item = itemBinding;
    }
}
