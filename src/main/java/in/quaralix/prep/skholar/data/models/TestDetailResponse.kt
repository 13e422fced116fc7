/*
 * Maps a test detail response: a nested status plus three required strings.
 */
package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json as i
import com.google.gson.annotations.SerializedName as b_2

class TestDetailResponse {

    @b_2("teststatus")
    @i(name = "teststatus")
    var testStatus: TestDetailStatus? = null

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before anything
     * assigns them.
     */
    @b_2("livetesttaken")
    @i(name = "livetesttaken")
    lateinit var liveTestTaken: String

    @b_2("buyurl")
    @i(name = "buyurl")
    lateinit var buyUrl: String

    @b_2("titletext")
    @i(name = "titletext")
    lateinit var titleText: String
}
