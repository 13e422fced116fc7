/*
 * Holds a comment row view plus a CommentRowBinding, which callers assign after construction
 * because the constructor leaves it null.
 */
package app.adapters;

import app.comments.CommentRowBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public CommentRowBinding binding;
    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}
