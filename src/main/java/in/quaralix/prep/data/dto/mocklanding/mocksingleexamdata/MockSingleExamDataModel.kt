/*
 * Holds one mock exam's data, mapped by Moshi through the Json annotation imported as
 * CallbackHolder; every field is nullable and starts null.
 */
package `in`.quaralix.prep.data.dto.mocklanding.mocksingleexamdata

import com.squareup.moshi.Json as CallbackHolder

import `in`.quaralix.prep.data.dto.CommonDataObjects

class MockSingleExamDataModel : CommonDataObjects() {

    @CallbackHolder(name = "buy")
    var buy: String? = null

    @CallbackHolder(name = "icon")
    var icon: String? = null

    /**
     * Each row of mockdata is itself a list of strings.
     */
    @CallbackHolder(name = "mockdata")
    var mockData: List<List<String>>? = null

    @CallbackHolder(name = "usenewapp")
    var useNewApp: String? = null

}
