/*
 * Maps a test list header: heading, count text and the per-test details.
 */
package `in`.quaralix.prep.skholar.data.models

import com.squareup.moshi.Json as i
import com.google.gson.annotations.SerializedName as b_2

class TestDetailStatus {


    @b_2("headertext")
    @i(name = "headertext")
    var testHeading: String? = null

    /**
     * Starts as an empty list, not null, so iteration needs no null check.
     */
    @b_2("mockdetails")
    @i(name = "mockdetails")
    var testDeatilList: ArrayList<TestDetails> = ArrayList()

    @b_2("nteststext")
    @i(name = "nteststext")
    var testCount: String? = null
}
