package app.analytics.viewholders;

import app.scroll.RecyclerViewHolderBase;

import android.widget.RelativeLayout;

/**
 * Its root view is binding.N, the cast to RelativeLayout must hold, and a getter returns the
 * binding.
 */
public final class MessageViewHolder extends RecyclerViewHolderBase {

    public final com.google.firebase.messaging.k_2 binding;

    public final com.google.firebase.messaging.k_2 getBinding() {
        return this.binding;
    }

    public MessageViewHolder(com.google.firebase.messaging.k_2 binding) {
        super((RelativeLayout) binding.N);
        this.binding = binding;
    }
}
