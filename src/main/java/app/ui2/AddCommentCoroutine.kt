/*
 * Marks the view model's refreshState as loading, then collects the repository's add-comment flow
 * into a ZoneResourceSink tagged 0 until the flow ends.
 */
package app.ui2

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel

suspend fun addCommentCoroutine(zoneViewModel: ZoneViewModel,url : String, body : Map<String,Any>) {
    val state = zoneViewModel.refreshState
    AnalyticsLogger.markLoading(null, 1, null, state)
    val flow = zoneViewModel.repository.discussaddComment(url, body)

    flow.collect(ZoneResourceSink(zoneViewModel, 0))
}
