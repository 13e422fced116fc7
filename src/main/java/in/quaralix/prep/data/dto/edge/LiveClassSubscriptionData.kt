/*
 * Maps subscription prompt content, made of a title, subtitle, logo, an item list and two button
 * text and URL pairs.
 */
package `in`.quaralix.prep.data.dto.edge

import com.squareup.moshi.Json

class LiveClassSubscriptionData {

    /**
     * Null when the "items" key is absent.
     */
    @Json(name = "items")
    var subscriptionDescArrayList: List<LiveClassSubscriptionDesc>? = null

    @Json(name = "title")
    var subscriptionTitle: String = ""

    /**
     * The JSON "subtitle" key lands in messageTitle.
     */
    @Json(name = "subtitle")
    var messageTitle: String = ""

    @Json(name = "buttonurl2")
    var subcriptionButtonUrlTwo: String = ""

    @Json(name = "buttonurl1")
    var subcriptionButtonUrlOne: String = ""

    @Json(name = "buttontext1")
    var subcriptionButtonTextOne: String = ""

    @Json(name = "buttontext2")
    var subcriptionButtonTextTwo: String = ""

    @Json(name = "logo")
    var subImage: String = ""
}
