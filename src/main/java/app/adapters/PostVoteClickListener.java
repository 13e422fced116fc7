/*
 * Click listener that passes a post, its list position, the selected flag and a TextView to the
 * adapter's votePost.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import in.quaralix.prep.data.dto.discuss.Post;

public final class PostVoteClickListener implements View.OnClickListener {
    public final int mode;
    public final DiscussAdapter owner;
    public final int position;
    public final Post post;
    /**
     * selected is captured when the listener is built and is not refreshed on later clicks.
     */
    public final boolean selected;
    public final TextView textView;

    public PostVoteClickListener(DiscussAdapter discussAdapter, int position, Post post, boolean selected, TextView textView, int mode) {
        this.mode = mode;
        this.owner = discussAdapter;
        this.position = position;
        this.post = post;
        this.selected = selected;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same call, so mode does not change what a click does.
        switch (this.mode) {
            case 0:
                this.owner.votePost(this.position, this.post, this.selected, this.textView);
                return;
            default:
                this.owner.votePost(this.position, this.post, this.selected, this.textView);
                return;
        }
    }
}
