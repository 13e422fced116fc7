package app.skill;

import app.binding.SixViewBinding2;
import app.scroll.RecyclerViewHolderBase;

public final class CardRowHolder2 extends RecyclerViewHolderBase {
    public final SixViewBinding2 item;

    public CardRowHolder2(SixViewBinding2 valueBinding) {
        // Same shape as CardRowHolder: rootLayout becomes the item view.
        super(valueBinding.rootLayout);
        this.item = valueBinding;
    }
}
