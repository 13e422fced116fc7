/*
 * Marks summaryState as loading, then collects the repository's add-like flow into a
 * ZoneResourceSink tagged 1 until that flow completes.
 */
package app.ui2

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel

suspend fun addLikeCoroutine(zoneViewModel: ZoneViewModel,url : String, body : Map<String,Any>) {
    val state = zoneViewModel.summaryState
    AnalyticsLogger.markLoading(null, 1, null, state)
    val flow = zoneViewModel.repository.discussaddLike(url,body)

    flow.collect(ZoneResourceSink(zoneViewModel, 1))
}
