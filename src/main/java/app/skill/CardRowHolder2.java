package app.skill;

import app.binding.SixViewBinding2;
import androidx.recyclerview.widget.RecyclerView;

public final class CardRowHolder2 extends RecyclerView.ViewHolder {
    public final SixViewBinding2 item;

    public CardRowHolder2(SixViewBinding2 valueBinding) {
        // Same shape as CardRowHolder: rootLayout becomes the item view.
        super(valueBinding.rootLayout);
        this.item = valueBinding;
    }

    /** The row's binding, under the name the binders read it by. */
    public SixViewBinding2 getBinding() {
        return item;
    }
}
