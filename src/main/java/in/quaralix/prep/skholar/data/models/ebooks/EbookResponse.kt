/*
 * A data class wrapping one non-null Ebook, which gives it value equality.
 */
package `in`.quaralix.prep.skholar.data.models.ebooks

data class EbookResponse(val ebookResponse:  Ebook)
