package app.skill;

import app.binding.SixViewBinding2;
import androidx.recyclerview.widget.RecyclerView;

public final class CardRowHolder extends RecyclerView.ViewHolder {
    public final SixViewBinding2 item;

    public CardRowHolder(SixViewBinding2 valueBinding) {
        // rootLayout, not root, becomes the item view of this row.
        super(valueBinding.rootLayout);
        this.item = valueBinding;
    }

    /** The row's binding, under the name the binders read it by. */
    public SixViewBinding2 getBinding() {
        return item;
    }
}
