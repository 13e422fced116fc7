/*
 * Holds one topic card row: the ItemBinding's root is cast to CardView for the base holder, and
 * the binding is kept.
 */
package app.home2;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.tasks.ItemBinding;

import androidx.cardview.widget.CardView;

public final class TopicCardHolder extends ViewHolder {
    public final ItemBinding item;

    public TopicCardHolder(ItemBinding itemBinding) {
        super((CardView) itemBinding.root);
        this.item = itemBinding;
    }
}
