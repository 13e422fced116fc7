/*
 * Moshi model for an ebook, whose files start as an empty list rather than null.
 */
package `in`.quaralix.prep.skholar.data.models.ebooks

import com.squareup.moshi.Json

class Ebook {
    @Json(name = "files")
    var files: List<EbookFiles> = emptyList()
}
