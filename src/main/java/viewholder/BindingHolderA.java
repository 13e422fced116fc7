/*
 * RecyclerView holder keeping an ImageTextBinding, whose root field becomes the item view with no
 * cast.
 */
package viewholder;

import app.binding.ImageTextBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingHolderA extends RecyclerView.ViewHolder {
    public final ImageTextBinding binding;
    public BindingHolderA(ImageTextBinding b) {
        super(b.root);
        this.binding = b;
    }
}
