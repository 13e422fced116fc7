/*
 * Marks progressState as loading, then collects the poll-vote flow, which also receives the item
 * position, into a ZoneResourceSink tagged 2.
 */
package app.ui2

import app.injection.AnalyticsLogger
import `in`.quaralix.prep.ui.component.zone.ZoneViewModel

suspend fun voteOnPollCoroutine(zoneViewModel: ZoneViewModel, s: String, mapVotee: Map<String, Any>, position: Int){
    val state = zoneViewModel.progressState
    AnalyticsLogger.markLoading(null, 1, null, state)
    val flow = zoneViewModel.repository.discussaddVoteOnPoll(s, mapVotee, position)

    flow.collect(ZoneResourceSink(zoneViewModel, 2))

}
