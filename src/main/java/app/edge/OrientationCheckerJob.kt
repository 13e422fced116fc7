/*
 * A coroutine body that publishes one new OrientationChecker event on AppDispatchers and returns
 * nothing.
 */
package app.edge

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.OrientationChecker
import kotlinx.coroutines.CoroutineScope

class OrientationCheckerJob : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val checker = OrientationChecker()
        AppDispatchers.publish(checker)
    }
}
