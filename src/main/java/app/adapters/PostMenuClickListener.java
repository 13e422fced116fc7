/*
 * One click listener class serves three actions on a post, chosen by mode: modes 0 and 1 open the
 * author's profile through the adapter with the post's username and user id, and any other mode
 * asks the presenter to open the post's web address.
 */
package app.adapters;

import android.view.View;

import in.quaralix.prep.data.dto.discuss.Post;
import in.quaralix.prep.data.manipulation.LargeDataHandler;

public final class PostMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final DiscussAdapter owner;
    public final Post post;

    public PostMenuClickListener(int mode, DiscussAdapter discussAdapter, Post post) {
        this.mode = mode;
        this.owner = discussAdapter;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DiscussAdapter discussAdapter = this.owner;
                // getClass() throws NullPointerException at once if the adapter is null.
                discussAdapter.getClass();
                Post post = this.post;
                discussAdapter.openProfile(post.getUsername(), post.getUserid());
                return;
            case 1:
                DiscussAdapter discussAdapter2 = this.owner;
                discussAdapter2.getClass();
                Post post2 = this.post;
                discussAdapter2.openProfile(post2.getUsername(), post2.getUserid());
                return;
            default:
                Post post4 = this.post;
                DiscussAdapter discussAdapter3 = this.owner;
                discussAdapter3.getClass();
                try {
                    // The address is the discuss base URL plus "/Post-" plus the post id, so base
                    // B with id 42 gives B/Post-42; any exception, such as a null presenter, is
                    // caught and ignored.
                    discussAdapter3.presenter.openUrl(LargeDataHandler.getInstance().getDiscussBaseUrl() + "/Post-" + post4.getPostId());
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
