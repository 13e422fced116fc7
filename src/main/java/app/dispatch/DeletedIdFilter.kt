package app.dispatch

import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.pdf.DeleteAnnotationResponse

// Modes 0 and 2 test comments, modes 1 and others test highlights, against the deleted ids
internal class DeletedIdFilter(
    private val resource: Resource<DeleteAnnotationResponse>,
    private val mode: Int,
) : Function1<Any, Boolean> { override fun invoke(item: Any): Boolean { return when (mode) { 0 -> (resource.data as DeleteAnnotationResponse).deletedIds.contains(
        (item as CommentModel).id,
    ); 1 -> (resource.data as DeleteAnnotationResponse).deletedIds.contains((item as HighlightModel).id); 2 -> (resource.data as DeleteAnnotationResponse).deletedIds.contains(
        (item as CommentModel).id,
    ); else -> (resource.data as DeleteAnnotationResponse).deletedIds.contains((item as HighlightModel).id); } } }
