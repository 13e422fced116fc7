/*
 * Describes one question: its text, icon, a single color and a list of color strings.
 */
package `in`.quaralix.prep.data.dto.brinerex.record

import com.squareup.moshi.Json as i

class Question {
    @i(name = "color")
    var color: String? = null

    @i(name = "icon")
    var icon: String? = null

    @i(name = "questiontext")
    var questiontext: String? = null

    @i(name = "colorscheme")
    var colorScheme = listOf<String>()
}
