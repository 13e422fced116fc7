/*
 * RecyclerView view holder whose binding field, of type k_2, stays null until assigned.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class FirebaseTopicViewHolder extends RecyclerView.ViewHolder {

    public com.google.firebase.messaging.k_2 binding;

    public FirebaseTopicViewHolder(View view) {
        super(view);
    }
}
