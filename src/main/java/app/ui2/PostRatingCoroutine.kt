/*
 * Marks filterState as loading, then collects the post-rating flow for the given string and map
 * into a ZoneResourceSink tagged 4.
 */
package app.ui2

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel

suspend fun postRatingCoroutine(zoneViewModel: ZoneViewModel,s: String, mapToSend: Map<String, Any>){
    val state = zoneViewModel.filterState
    AnalyticsLogger.markLoading(null, 1, null, state)
    val flow = zoneViewModel.repository.discussgetPostRating(s, mapToSend)

    flow.collect(ZoneResourceSink(zoneViewModel, 4))
}
