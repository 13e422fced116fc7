/*
 * Pricing block shared by the overview and subjects models. The price and fullprice values stay
 * display strings, not numbers. The action value is untyped JSON, so callers must cast whatever
 * Moshi decoded.
 */
package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json as CallbackHolder

class IglOverviewPricingModel {

    @CallbackHolder(name = "action")
    var action: Any? = null

    @CallbackHolder(name = "price")
    var price: String = ""

    @CallbackHolder(name = "buttontext")
    var buttonText: String = ""

    @CallbackHolder(name = "desc")
    var desc: String = ""

    @CallbackHolder(name = "fullprice")
    var fullPrice: String = ""
}
