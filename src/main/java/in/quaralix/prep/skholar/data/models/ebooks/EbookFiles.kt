/*
 * One ebook file's url and title text, read by Moshi, each defaulting to an empty string.
 */
package `in`.quaralix.prep.skholar.data.models.ebooks

import com.squareup.moshi.Json as i

class EbookFiles {
    @i(name = "url")
    var url: String = ""
    @i(name = "titletext")
    var titletext: String = ""

}
