package app.discuss.adapter;

import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel;

/**
 * Each callback passes the highlight, the adapter holding it, and its adapter position.
 */
public interface HighlightActionListener {
    void onHighlightAdded(HighlightModel highlight, CommentHighlightAdapter adapter, int position);
    void onHighlightRemoved(HighlightModel highlight, CommentHighlightAdapter adapter, int position);
    void  onHighlightUpdated(HighlightModel highlightModel, CommentHighlightAdapter highlightAdapter, int adapterPosition);

    /** A highlight row tapped (long press included); nothing happens unless the screen acts on it. */
    default void onHighlightClicked(HighlightModel highlight, HighlightState state, int position) {
    }
}
