/*
 * Maps a single mock's JSON onto Kotlin fields, renaming short keys such as "purl", "purl2" and
 * "desc" to longer property names. Absent strings stay empty and absent lists stay null.
 */
package `in`.quaralix.prep.data.dto.edge

import com.squareup.moshi.Json as i
import `in`.quaralix.prep.data.dto.CommonDataObjects
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.mock.PreRollDataModel

class MockSingleDataModel : CommonDataObjects()
{
    /**
     * Read from "purl2" and kept apart from paymentUrl, which comes from "purl".
     */
    @i(name = "purl2")
    var comboPaymentUrl: String = ""

    @i(name = "preroll")
    var preroll: List<PreRollDataModel>? = null

    @i(name = "mockdata")
    var mockListDataList: List<List<String>>? = null

    @i(name = "desc")
    var mockDescriptionText: String = ""

    @i(name = "purl")
    var paymentUrl: String = ""

    /**
     * -100 remains when "showmore" is absent from the JSON.
     */
    @i(name = "showmore")
    var showMore: Int = -100

    @i(name = "buy")
    var buyUrl: String = ""

    @i(name = "showmoretext")
    var showmoretext: List<String>? = null

    @i(name = "bannertestdata")
    var bannerData: List<Map<String, String>>? = null

    @i(name = "usenewapp")
    var usenewapp : Int = -1

    @i(name="premock")
    var premock : List<HomeTabModel>? = null

    @i(name="postmock")
    var postmock : List<HomeTabModel>? = null
}
