package rennelix

import app.events.AppDispatchers
import `in`.quaralix.prep.data.eventbus.RefreshBrineRex
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** While the screen lives, each RefreshBrineRex on the event hub (a new summary) reloads its data. */
class BrineRexLifecycleTask(
    val activity: BrineRexActivity,
    val continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AppDispatchers.events.collect { event ->
            if (event is RefreshBrineRex) activity.loadBrineRexData()
        }
    }
}
