/*
 * A one-argument function object that passes any event to the owner's clickListener. It does
 * nothing while that listener is null, and both mode branches act alike.
 */
package app.chat

import kotlin.jvm.internal.Lambda

class NullableEventForwarder(private val owner: MockFeedAdapter, val mode: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(event: Any?): Unit {
        when(mode){
            0 -> {
                owner.clickListener?.onValue(event)
            }
            else -> {
                owner.clickListener?.onValue(event)
            }
        }

    }
}
