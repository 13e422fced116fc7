/*
 * On any bus update, ignoring its content, opens the clicked IGL test URL held by
 * LargeDataHandler. This happens only while the activity is not finishing and the URL is present
 * and non-blank, and awaitingTestTab is flagged first.
 */
package app.quavenor.steps

import events.BusUpdate
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity

class OpenClickedIglUrlCoroutine(
    private val activity: QuaveNorActivity
) {

    suspend fun emit(value: BusUpdate) {
        if (!activity.isFinishing) {
            val url = LargeDataHandler.instance?.iglClickedTestUrl
            if (url != null && !url.isBlank()) {
                activity.awaitingTestTab = true
                activity.requestUrl(
                    LargeDataHandler.instance?.iglClickedTestUrl!!
                )
            }
        }
    }
}
