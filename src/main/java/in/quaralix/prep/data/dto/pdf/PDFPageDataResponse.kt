package `in`.quaralix.prep.data.dto.pdf

/** The text of one PDF page; position is 1-based. */
data class PDFPageDataResponse(val position: Int, val content: String)
