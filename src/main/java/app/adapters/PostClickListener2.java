/*
 * Forwards a click in CommentAdapter to the post action stored in the adapter's listener. Both
 * type 0 and any other type call the stored DiscussPostAdapter's handlePostClick with the stored
 * payload, post, expanded flag and RecyclerView. The listener is read from the owner when the
 * click happens; if it is null, the click does nothing.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.data.dto.discuss.Post;

public final class PostClickListener2 implements View.OnClickListener {
    public final int type;
    public final CommentAdapter owner;

    public PostClickListener2(CommentAdapter owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                // Reading owner.listener at click time means a holder replaced after this listener
                // was created is still used.
                PostActionHolder actionHolder = owner.listener;
                if (actionHolder != null) {
                    boolean expanded = actionHolder.expanded;
                    RecyclerView recyclerView = (RecyclerView) actionHolder.recyclerView;
                    ((DiscussPostAdapter) actionHolder.adapter).handlePostClick(actionHolder.payload, (Post) actionHolder.post, expanded, recyclerView);
                    break;
                }
                break;
            default:
                handleClick(view);
                break;
        }
    }

    private void handleClick(View view) {
        // Same forwarding as type 0, and the same null listener check.
        PostActionHolder actionHolder = owner.listener;
        if (actionHolder != null) {
            boolean expanded = actionHolder.expanded;
            RecyclerView recyclerView = (RecyclerView) actionHolder.recyclerView;
            ((DiscussPostAdapter) actionHolder.adapter).handlePostClick(actionHolder.payload, (Post) actionHolder.post, expanded, recyclerView);
        }
    }
}
