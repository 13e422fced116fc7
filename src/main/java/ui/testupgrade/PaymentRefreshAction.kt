/*
 * Posts a new PaymentRefresh event through AppDispatchers each time run is called.
 */
package ui.testupgrade

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.PaymentRefresh

class PaymentRefreshAction {

    suspend fun run() {
        val event = PaymentRefresh()
        AppDispatchers.post(event)
    }
}
