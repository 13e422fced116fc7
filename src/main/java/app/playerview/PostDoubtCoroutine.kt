/*
 * Logs against the doubt live data, then posts the payload to the edge doubt host from
 * LargeDataHandler. A null host throws before any request is made, and results go through
 * ResourceRouter code 13.
 */
package app.playerview

import android.content.Context
import app.injection.AnalyticsLogger
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

suspend fun PostDoubtCoroutine(
    vm: PlayerViewModel,
    context: Context,
    payload: Map<String, String>
) {
    AnalyticsLogger.log(null, 1, null, vm.doubtLiveData)
    val host = LargeDataHandler.getInstance()?.getEdgeDoubtUrl(context)!!
    vm.dataRepository.postDoubt(host, payload)
        .collect(ResourceRouter(vm,13))
}
