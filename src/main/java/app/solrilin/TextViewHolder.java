/*
 * RecyclerView row holder for a CommentRowBinding; getItem returns null until a caller assigns
 * item.
 */
package app.solrilin;

import comment.CommentRowBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public CommentRowBinding item;

    public TextViewHolder(View _viewIn) {
        super(_viewIn);
    }

    public final CommentRowBinding getItem() {
        return item;
    }
}
