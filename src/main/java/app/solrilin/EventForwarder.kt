/*
 * A function object that passes each event unchanged to `owner.listener`. Every `kind`, listed or
 * not, makes the same call, so `kind` never changes the result.
 */
package app.solrilin

import app.chat.ItemsAdapter

/**
 * Forwards each event to the owner's listener.
 */

class EventForwarder(
    val owner: ItemsAdapter,
    val kind: Int
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        when (kind) {
            0 ->
                owner.listener.invoke(event)
            1 ->
                owner.listener.invoke(event)
            2 ->
                owner.listener.invoke(event)
            else ->
                owner.listener.invoke(event)
        }
    }
}
