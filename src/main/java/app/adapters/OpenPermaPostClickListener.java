/*
 * Opens DiscussViewPermaPostByAuthor for a post when its view is clicked, unless the owning
 * adapter reports work in progress, passing the post id, category, custom-category flag, caller
 * and restrict flag as extras.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import in.quaralix.prep.data.dto.discuss.Post;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.discuss.DiscussViewPermaPostByAuthor;

public final class OpenPermaPostClickListener implements View.OnClickListener {
    public final DiscussAdapter owner;
    public final int position;
    public final Post post;

    public OpenPermaPostClickListener(int position, DiscussAdapter discussAdapter, Post post) {
        this.owner = discussAdapter;
        this.position = position;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        Post post = this.post;
        DiscussAdapter discussAdapter = this.owner;
        // Any exception, including one from startActivity, is caught and ignored; steps already
        // done, such as storing the position, are not undone.
        try {
            if (!discussAdapter.inProgress) {
                // The clicked position is stored in the shared LargeDataHandler singleton, and its
                // perma data is set to null just before launch.
                LargeDataHandler.getInstance().setChangeCommentPosition(this.position);
                Intent intent = new Intent(discussAdapter.context, DiscussViewPermaPostByAuthor.class);
                intent.putExtra("_EXTRA_POST_ID", post.getPostId());
                intent.putExtra("_EXTRA_CATEGORY", post.getCategory());
                intent.putExtra("_EXTRA_IS_CUSTOM_CATEGORY", discussAdapter.isCustomCategory);
                intent.putExtra("_CALL_FROM", discussAdapter.getCallFrom());
                // _EXTRA_RESTRICT is always put, true or false, following restrictEnabled.
                if (discussAdapter.restrictEnabled) {
                    intent.putExtra("_EXTRA_RESTRICT", true);
                } else {
                    intent.putExtra("_EXTRA_RESTRICT", false);
                }
                LargeDataHandler.getInstance().setPermaData(null);
                discussAdapter.context.startActivity(intent);
            }
        } catch (Exception unused) {
        }
    }
}
