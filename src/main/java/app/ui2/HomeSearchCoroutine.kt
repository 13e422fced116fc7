/*
 * Marks questionsState as loading and collects the home search flow for the query into a
 * ZoneResourceSink tagged 3.
 */
package app.ui2

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel

suspend fun homeSearchCoroutine(zoneViewModel: ZoneViewModel,s: String){
    val state = zoneViewModel.questionsState
    AnalyticsLogger.markLoading(null, 1, null, state)
    val flow = zoneViewModel.repository.requestHomeSearchData(s)
    flow.collect(ZoneResourceSink(zoneViewModel, 3))
}
