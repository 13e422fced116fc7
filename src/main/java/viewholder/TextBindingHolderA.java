package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DescriptionTextBinding;

/**
 * Uses the binding's one TextView as the whole item view.
 */
public final class TextBindingHolderA  extends RecyclerView.ViewHolder {
    public final DescriptionTextBinding binding;
    public TextBindingHolderA(DescriptionTextBinding b) {
        super(b.getText());
        this.binding = b;
    }
}
