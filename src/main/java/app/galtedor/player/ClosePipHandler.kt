package app.galtedor.player

import `in`.quaralix.prep.data.eventbus.ClosePIP
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity

/**
 * The IVS player screen's handler for close-picture-in-picture events: each one goes to
 * ClosePipCoroutine. The second argument is the continuation slot of the original lambda; it is
 * always null here.
 */
class ClosePipHandler(private val activity: GalteDorPlayerActivity, @Suppress("UNUSED_PARAMETER") completion: Any?) {
    suspend operator fun invoke(value: Any?) {
        ClosePipCoroutine(value as ClosePIP, activity)
    }
}
