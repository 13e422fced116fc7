/*
 * Carries an optional coaching URL and heading, both null until they are set.
 */
package `in`.quaralix.prep.data.dto.testsummary

import com.squareup.moshi.Json as i

class AiCoachingModel {
    @i(name = "ai_url")
    var aiUrl: String? = null

    @i(name = "heading")
    var heading: String? = null
}
