/*
 * Row click handler that reads the row's entry from the adapter's session list and asks the
 * adapter's listener to toggle expansion, with a third argument chosen by the clicked element.
 */
package app.chat

import android.view.View

class ExpandClickListener(
    private val sessionListAdapter: SessionListAdapter,
    private val position: Int,
    private val element: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Elements 0 and 1 pass -1, 2 passes 0 and any other value passes 1; a null entry skips
        // the call, and an entry that is not a list throws on the cast.
        if (element == 0) {
            (sessionListAdapter.sessionList.get(position) as List<*>?)?.let { list ->
                sessionListAdapter.listner.onToggleExpand(position, list, -1)
            }
        } else if (element == 1) {
            (sessionListAdapter.sessionList.get(position) as List<*>?)?.let { list ->
                sessionListAdapter.listner.onToggleExpand(position, list, -1)
            }
        } else if (element == 2) {
            (sessionListAdapter.sessionList.get(position) as List<*>?)?.let { list ->
                sessionListAdapter.listner.onToggleExpand(position, list, 0)
            }
        } else {
            (sessionListAdapter.sessionList.get(position) as List<*>?)?.let { list ->
                sessionListAdapter.listner.onToggleExpand(position, list, 1)
            }
        }
    }
}
