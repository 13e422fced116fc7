/*
 * Wraps a k_2 as a RecyclerView row, using its N field cast to RelativeLayout as the item view,
 * with no getter.
 */
package app.analytics.viewholders;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.RelativeLayout;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final com.google.firebase.messaging.k_2 binding;

    public NotificationViewHolder(com.google.firebase.messaging.k_2 binding) {
        super((RelativeLayout) binding.N);
        this.binding = binding;
    }
}
