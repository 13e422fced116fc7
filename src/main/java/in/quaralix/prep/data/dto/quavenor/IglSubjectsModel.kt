/*
 * Subjects payload: reuses the overview pricing model and lists the subject tabs.
 */
package `in`.quaralix.prep.data.dto.quavenor

import com.squareup.moshi.Json

class IglSubjectsModel {

    @Json(name = "pricing")
    var pricing: IglOverviewPricingModel? = null

    @Json(name = "tabs")
    var tabs: List<IglSubjectTabModel> = emptyList()
}
