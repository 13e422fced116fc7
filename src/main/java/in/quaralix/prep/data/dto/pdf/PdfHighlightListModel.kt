/*
 * Wraps viewer HighlightModel objects; despite the name highlightListIds, it holds whole models
 * rather than ids.
 */
package `in`.quaralix.prep.data.dto.pdf

import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel

data class PdfHighlightListModel(val highlightListIds: List<HighlightModel>)
