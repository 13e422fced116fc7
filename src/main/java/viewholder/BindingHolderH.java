/*
 * Holder keeping a FourViewBinding; its root field, cast to LinearLayout, becomes the item view.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

import app.scheduling.FourViewBinding;

public final class BindingHolderH extends RecyclerView.ViewHolder {
    public final FourViewBinding binding;
    public BindingHolderH(FourViewBinding b) {
        super((LinearLayout) b.root);
        this.binding = b;
    }
}
