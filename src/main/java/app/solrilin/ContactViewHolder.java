/*
 * RecyclerView row holder for a SimpleTopicRowBinding; the constructor sets only the view, so
 * getItem returns null until item is assigned.
 */
package app.solrilin;

import databinding.SimpleTopicRowBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public SimpleTopicRowBinding item;

    public final SimpleTopicRowBinding getItem() {
        return item;
    }

    public ContactViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
