/*
 * Holds an end index, a document and a pagination start page; equality and hashing use only these
 * three fields.
 */
package app.pdf2

import com.google.android.gms.internal.ads.Y2_2

data class PdfDocumentDetails(
    val endIndex: Int,
    val document: Y2_2,
    val paginationStartPage: Int
) {
    // the start index is always 0
    override fun toString(): String =
        "PdfDocumentDetails(startIndex=0, endIndex=$endIndex, document=$document, paginationStartPage=$paginationStartPage)"
}
