/*
 * Click listener that forwards a post's list position, the post itself and its TextView and
 * ImageView to the adapter's openPreview.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.quaralix.prep.data.dto.discuss.Post;

public final class PostPreviewClickListener implements View.OnClickListener {
    public final int mode;
    public final DiscussAdapter owner;
    public final int position;
    public final Post post;
    public final TextView textView;
    public final ImageView imageView;

    public PostPreviewClickListener(DiscussAdapter discussAdapter, int position, Post post, TextView textView, ImageView imageView, int mode) {
        this.mode = mode;
        this.owner = discussAdapter;
        this.position = position;
        this.post = post;
        this.textView = textView;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same call, so mode does not change what a click does; all
        // arguments were captured when the listener was built.
        switch (this.mode) {
            case 0:
                this.owner.openPreview(this.position, this.post, this.textView, this.imageView);
                return;
            default:
                this.owner.openPreview(this.position, this.post, this.textView, this.imageView);
                return;
        }
    }
}
