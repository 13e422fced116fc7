/*
 * A one-argument function object that passes any event unchanged to the owner's
 * onPrePostMockItemClick. Both mode branches do the same thing.
 */
package app.chat

import kotlin.jvm.internal.Lambda

class EventForwarder(private val owner: MockTestAdapter, val mode: Int) : Lambda<Unit>(1),
    Function1<Any?, Unit> {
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
