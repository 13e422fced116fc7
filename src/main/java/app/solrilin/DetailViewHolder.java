/*
 * RecyclerView row holder for a CommentRowBinding; getItem returns whatever was last assigned to
 * item, null before any assignment.
 */
package app.solrilin;

import comments.CommentRowBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public CommentRowBinding item;

    public final CommentRowBinding getItem() {
        return item;
    }

    public DetailViewHolder(View _viewIn) {
        super(_viewIn);
    }
}
