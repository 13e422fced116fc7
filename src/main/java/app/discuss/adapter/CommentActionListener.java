package app.discuss.adapter;

import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel;

/**
 * Each callback passes the comment, the list's selection state, and its adapter position: the
 * row's delete icon toggles its selection, a tap opens it, a long press reports a plain click.
 */
public interface CommentActionListener {
    void onCommentSelectionToggled(CommentModel comment, CommentState state, int position);
    void onCommentOpen(CommentModel comment, CommentState state, int position);
    void onCommentClicked(CommentModel comment, CommentState state, int position);

}
