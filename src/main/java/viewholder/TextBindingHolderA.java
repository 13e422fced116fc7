package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.TextView;

import items.ListItemBinding;

/**
 * Uses the binding's icon field as the whole item view.
 */
public final class TextBindingHolderA  extends RecyclerView.ViewHolder {
    public final ListItemBinding binding;
    public TextBindingHolderA(ListItemBinding b) {
        // icon must be a TextView, or this cast throws.
        super((TextView) b.icon);
        this.binding = b;
    }
}
