package `in`.quaralix.prep.data.dto.quavenor

import collections.EmptyItems
import sort.CallbackHolder

/**
 * Subjects view: pricing shares IglOverviewPricingModel with the overview.
 */
class IglSubjectsModel {

    @CallbackHolder(name = "pricing")
    var pricing: IglOverviewPricingModel? = null

    @CallbackHolder(name = "tabs")
    var tabs: List<IglSubjectTabModel> = EmptyItems.list
}
