/*
 * Finds the list index of messageId off the main thread, then posts a scroll to it and highlights
 * that row in the adapter.
 */
package app.chat2

import app.dispatch2.DispatchTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class ScrollToMessageCoroutine(
    private val fragment: CommunityChatFragment,
    private val messageId: Int
) : SuspendingJob {

    override suspend fun CoroutineScope.invoke() {

        val matchedIdx = withContext(Dispatchers.IO, SearchCoroutine(fragment, messageId))

        try {

            // The search result is read through its text form. A value that isn't an integer
            // throws NumberFormatException, which is caught and logged.
            val idx = matchedIdx.toString().toInt()
            // Only indexes inside messageList are used. For example, with 50 messages the indexes
            // 0 to 49 pass, while -1 or 50 do nothing.
            if (idx >= 0 && idx < fragment.messageList.size) {

                fragment.binding.list.post(DispatchTask(fragment, 11, Ref.ObjectRef<Any>().also { it.element = matchedIdx })) // kind 11 reads the index from a Ref

                fragment.messageAdapter?.let { adapter ->
                    val pos = matchedIdx.toString().toInt()
                    if (pos != -1) {
                        // The highlight is set at once, before the posted scroll runs on the list.
                        adapter.highlightPosition = pos
                        adapter.refreshHighlight()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
