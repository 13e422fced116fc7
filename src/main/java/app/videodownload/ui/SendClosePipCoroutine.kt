/*
 * Sends a new ClosePIP event through AppDispatchers.send.
 */
package app.videodownload.ui

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.ClosePIP

internal suspend fun sendClosePip() {
    AppDispatchers.send(ClosePIP(""))
}
