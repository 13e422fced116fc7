package app.annotations

import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel

// Filters over the PDF view's drawn annotations, used to take the ones deleted in the comment and
// highlight lists off the page.

/** True for a note whose id is in [ids]. */
class NoteIdFilter(private val ids: List<Long>) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = item is CommentModel && item.id in ids
}

/** True for a highlight whose id is in [ids]. */
class HighlightIdFilter(private val ids: List<Long>) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = item is HighlightModel && item.id in ids
}
