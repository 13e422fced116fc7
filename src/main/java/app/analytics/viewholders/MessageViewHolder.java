/*
 * Wraps a k_2 as a RecyclerView row, taking the item view from its N field cast to RelativeLayout;
 * getBinding returns that same k_2.
 */
package app.analytics.viewholders;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.widget.RelativeLayout;

public final class MessageViewHolder extends ViewHolder {

    public final com.google.firebase.messaging.k_2 binding;

    public final com.google.firebase.messaging.k_2 getBinding() {
        return this.binding;
    }

    public MessageViewHolder(com.google.firebase.messaging.k_2 binding) {
        super((RelativeLayout) binding.N);
        this.binding = binding;
    }
}
