package app.skill;

import app.binding.IconTextBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class LabelRowHolder extends RecyclerView.ViewHolder {
    public final IconTextBinding item;

    public LabelRowHolder(IconTextBinding extraDataBinding) {
        // The binding's root is used as the item view, with no cast.
        super(extraDataBinding.root);
        this.item = extraDataBinding;
    }

    /** The row's binding, under the name the binders read it by. */
    public IconTextBinding getBinding() {
        return item;
    }
}
