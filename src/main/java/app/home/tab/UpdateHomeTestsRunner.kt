/*
 * Publishes a new UpdateHomeTests event through AppDispatchers on each call.
 */
package app.home.tab

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.UpdateHomeTests

class UpdateHomeTestsRunner {
    suspend operator fun invoke() {
        val cookie = UpdateHomeTests()
        AppDispatchers.publish(cookie)
    }
}
