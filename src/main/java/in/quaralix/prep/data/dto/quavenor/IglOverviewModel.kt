/*
 * Overview section of the igl payload. It pairs an optional video and an optional pricing block
 * with a title and a list of qualifier rows, each read from its lowercase JSON key.
 */
package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json as CallbackHolder

class IglOverviewModel {

    @CallbackHolder(name = "overviewvideo")
    var overviewVideo: IglOverviewVideoModel? = null

    @CallbackHolder(name = "pricing")
    var pricing: IglOverviewPricingModel? = null

    @CallbackHolder(name = "qualifiers")
    var qualifiers: List<IglOverviewQualifierModel> = emptyList()

    @CallbackHolder(name = "title")
    var title: String = ""
}
