/*
 * Publishes a SwitchTabs event naming the "Discuss" tab through AppDispatchers for its
 * subscribers.
 */
package app.home.tab

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.SwitchTabs

class SwitchToDiscussTab {
    suspend operator fun invoke(){
        val cookie = SwitchTabs("Discuss")
        AppDispatchers.publish(cookie)
    }
}
