package app.galtedor.player

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.OrientationChecker

// Publishes an orientation check on the shared event bus.
suspend fun checkOrientation() {
    // A new OrientationChecker is built and posted on every call.
    AppDispatchers.post(OrientationChecker())
}
