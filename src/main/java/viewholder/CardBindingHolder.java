package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import androidx.cardview.widget.CardView;

import app.config.AppInstance;

/**
 * Uses the AppInstance root as the item view; here it must be a CardView.
 */
public final class CardBindingHolder extends RecyclerView.ViewHolder {
    public final AppInstance binding;
    public CardBindingHolder(AppInstance b) {
        // The cast throws if the root is of another type.
        super((CardView) b.root);
        this.binding = b;
    }
}
