package handlers

import app.binding.RecyclerBinding
import app.test.filter.TestFilterFragment
import events.ScrollEvent

/**
 * Event callback (R8 merged such callbacks into one class; kind picks the owner). Kind 13: the
 * question filter list of a test or its solutions scrolls to the position the screen posts in a
 * ScrollEvent.
 */
class TopicList(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            13 -> {
                val position = (event as? ScrollEvent)?.position ?: return
                val fragment = target as TestFilterFragment
                (fragment.binding as RecyclerBinding).recyclerView.scrollToPosition(position)
            }
        }
    }
}
