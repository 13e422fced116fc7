package app.skill;

import app.binding.SixViewBinding2;
import app.scroll.RecyclerViewHolderBase;

public final class CardRowHolder extends RecyclerViewHolderBase {
    public final SixViewBinding2 item;

    public CardRowHolder(SixViewBinding2 valueBinding) {
        // rootLayout, not root, becomes the item view of this row.
        super(valueBinding.rootLayout);
        this.item = valueBinding;
    }
}
