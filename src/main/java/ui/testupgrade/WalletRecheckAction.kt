/*
 * Posts a new ReCheckWallet event through AppDispatchers each time run is called.
 */
package ui.testupgrade

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.ReCheckWallet

class WalletRecheckAction {

    suspend fun run() {
        val event = ReCheckWallet()
        AppDispatchers.post(event)
    }
}
