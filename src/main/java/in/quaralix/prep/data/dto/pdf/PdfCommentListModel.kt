/*
 * Wraps viewer CommentModel objects; despite the name commentListIds, it holds whole models rather
 * than ids.
 */
package `in`.quaralix.prep.data.dto.pdf

import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel

data class PdfCommentListModel(val commentListIds: List<CommentModel>)
