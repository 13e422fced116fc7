/*
 * Holder keeping a StatusBinding whose root field is cast to LinearLayout and passed up as the
 * item view.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

import bindings.StatusBinding;

public final class BindingHolderZ  extends RecyclerView.ViewHolder {
    public final StatusBinding binding;
    public BindingHolderZ(StatusBinding b) {
        super((LinearLayout) b.root);
        this.binding = b;
    }
}
