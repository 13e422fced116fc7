package app.home.tab

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.SwitchTabs

/**
 * Publishes a SwitchTabs event asking listeners to show the TorteRa tab.
 */
class SwitchToTorteRaTab {
    suspend operator fun invoke(){
        val cookie = SwitchTabs("TorteRa")
        AppDispatchers.publish(cookie)
    }
}
