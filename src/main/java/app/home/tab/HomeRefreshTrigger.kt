/*
 * Publishes a HomeRefresh event tagged "swipe" through AppDispatchers for its subscribers.
 */
package app.home.tab

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.HomeRefresh

class HomeRefreshTrigger {
    suspend operator fun invoke(){
        val cookie = HomeRefresh("swipe")
        AppDispatchers.publish(cookie)
    }
}
