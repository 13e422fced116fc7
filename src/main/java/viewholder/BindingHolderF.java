/*
 * Holder keeping a k_2; its N field is cast to RelativeLayout and used as the item view.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

public final class BindingHolderF extends RecyclerView.ViewHolder {
    public final com.google.firebase.messaging.k_2 binding;
    public BindingHolderF(com.google.firebase.messaging.k_2 b) {
        super((RelativeLayout) b.N);
        this.binding = b;
    }
}
