package app.chat

import kotlin.Function1 as ItemCallback
import kotlin.jvm.internal.Lambda

/**
 * It passes each event to owner.onPrePostMockItemClick. Both mode branches do exactly the same
 * thing.
 */
class EventForwarder(private val owner: MockTestAdapter, val mode: Int) : Lambda<Unit>(1),
    ItemCallback<Any?, Unit> {
    override fun invoke(event: Any?): Unit {
        when(mode){
            0 -> {
                owner.onPrePostMockItemClick.onValue(event)
            }
            else -> {
                owner.onPrePostMockItemClick.onValue(event)
            }
        }
    }
}
