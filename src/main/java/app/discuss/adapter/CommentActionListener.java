package app.discuss.adapter;

import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel;

/**
 * Each callback passes the item, the adapter holding it, and its adapter position.
 */
public interface CommentActionListener {
    void onCommentAdded(CommentModel comment, CommentAdapter adapter, int position);
    void onCommentUpdated(CommentModel comment, CommentAdapter adapter, int position);
    void onCommentRemoved(CommentModel comment, CommentAdapter adapter, int position);

}
