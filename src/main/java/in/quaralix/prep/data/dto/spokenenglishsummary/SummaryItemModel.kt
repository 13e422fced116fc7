/*
 * Headline summary values: numeric progress and score maximum, plus score, level, badge, color and
 * description text.
 */
package `in`.quaralix.prep.data.dto.spokenenglishsummary

import com.squareup.moshi.Json as i

class SummaryItemModel {
    @i(name = "progress")
    var progress = 0

    @i(name = "scoremax")
    var scoremax = 0

    @i(name = "pretitle")
    var pretitle = ""

    @i(name = "leveltitle")
    var leveltitle = ""

    @i(name = "badge")
    var badge = ""

    @i(name = "color")
    var color = ""

    /**
     * score is text here, while scoremax is an int.
     */
    @i(name = "score")
    var score = ""

    @i(name = "scoretext")
    var scoretext = ""

    @i(name = "description")
    var description = ""
}
