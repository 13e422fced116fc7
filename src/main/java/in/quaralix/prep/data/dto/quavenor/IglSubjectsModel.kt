package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json as CallbackHolder

/**
 * Subjects view: pricing shares IglOverviewPricingModel with the overview.
 */
class IglSubjectsModel {

    @CallbackHolder(name = "pricing")
    var pricing: IglOverviewPricingModel? = null

    @CallbackHolder(name = "tabs")
    var tabs: List<IglSubjectTabModel> = emptyList()
}
