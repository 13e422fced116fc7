/*
 * RecyclerView view holder for a CommentRowBinding. The binding's rootView, cast to
 * RelativeLayout, becomes the item view, and the binding is kept.
 */
package viewholder2;

import androidx.recyclerview.widget.RecyclerView;

import comment.CommentRowBinding;

import android.widget.RelativeLayout;

public final class RelativeItemHolder extends RecyclerView.ViewHolder {

    public final CommentRowBinding binding;

    public RelativeItemHolder(CommentRowBinding binding) {
        super((RelativeLayout) binding.rootView);
        this.binding = binding;
    }
}
