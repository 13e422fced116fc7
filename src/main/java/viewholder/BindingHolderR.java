/*
 * Holder keeping a k_2; its N field, cast to RelativeLayout, is passed up as the item view.
 */
package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

public final class BindingHolderR extends RecyclerView.ViewHolder {
    public final com.google.firebase.messaging.k_2 binding;
    public BindingHolderR(com.google.firebase.messaging.k_2 b) {
        super((RelativeLayout) b.N);
        this.binding = b;
    }
}
