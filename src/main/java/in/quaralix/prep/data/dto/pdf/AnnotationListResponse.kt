/*
 * Pairs PDF viewer comments and highlights; both default to fresh empty ArrayLists, so each
 * instance owns its own mutable lists.
 */
package `in`.quaralix.prep.data.dto.pdf

import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel

import java.util.ArrayList

data class AnnotationListResponse(
    val comments: ArrayList<CommentModel> = arrayListOf(),
    val highlights: ArrayList<HighlightModel> = arrayListOf()
)
