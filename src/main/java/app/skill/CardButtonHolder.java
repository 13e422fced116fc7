package app.skill;

import androidx.recyclerview.widget.RecyclerView;
import app.tasks.ItemBinding;

import android.widget.RelativeLayout;

public final class CardButtonHolder extends RecyclerView.ViewHolder {
    public final ItemBinding item;

    public CardButtonHolder(ItemBinding itemBinding) {
        // The root must be a RelativeLayout, or the cast throws.
        super((RelativeLayout) itemBinding.root);
        this.item = itemBinding;
    }

    /**
     * Returns the same reference as the public item field.
     */
    public final ItemBinding getItem() {
        return this.item;
    }

    /** The row's binding, under the name the binders read it by. */
    public ItemBinding getBinding() {
        return item;
    }
}
