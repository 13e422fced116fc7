package app.chat

import `in`.quaralix.prep.data.eventbus.ScrollParentView
import kotlin.jvm.internal.Lambda

// Forwards its argument to the owner's callback; any kind other than 0 passes a ScrollParentView.
class CallbackLambda(val owner: CourseOverviewAdapter, val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kind 0 forwards the argument unchanged. Any other kind casts it, so passing anything but
        // a ScrollParentView throws ClassCastException.
        return when (kind) {
            0 -> owner.callback.invoke(p1)
            else -> owner.callback.invoke(p1 as ScrollParentView)
        }
    }
}
