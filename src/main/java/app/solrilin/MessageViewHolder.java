package app.solrilin;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Row holder of a titled nested list (ItemsAdapter's subject sections); its item is assigned
 * later through the public field.
 */
public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public app.binding.RecyclerTitleBinding item;

    public MessageViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
