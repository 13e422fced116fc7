package app.solrilin

import app.chat.ItemsAdapter

/**
 * Hands the events of a subject tab's nested lists (kind 0/1: a block's items, 2/3: a section's
 * rows; odd kinds for the empty fallback lists) on to the owning adapter's listener.
 */
class SubjectItemCallback(private val owner: ItemsAdapter, val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        owner.listener.invoke(event)
    }
}
