/*
 * Emits a RefreshBrineRex event on the shared app event stream.
 */
package brinerex

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.RefreshBrineRex

suspend fun refreshBrineRexCoroutine() {
    AppDispatchers.emitEvent(RefreshBrineRex())
}
