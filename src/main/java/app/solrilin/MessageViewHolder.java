package app.solrilin;

import app.scroll.RecyclerViewHolderBase;

import android.view.View;

/**
 * Row holder; its item is assigned later through the public field.
 */
public final class MessageViewHolder extends RecyclerViewHolderBase {
    public com.google.firebase.messaging.k_2 item;

    public MessageViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
