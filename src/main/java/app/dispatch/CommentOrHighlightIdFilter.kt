package app.dispatch

import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel

// Mode 0 tests comments, any other mode tests highlights, for an id in the list
internal class CommentOrHighlightIdFilter(
    private val mode: Int,
    private val ids: List<Long>,
) : Function1<Any, Boolean> { override fun invoke(item: Any): Boolean { return when (mode) { 0 -> ids.contains((item as CommentModel).id); else -> ids.contains((item as HighlightModel).id); } } }
