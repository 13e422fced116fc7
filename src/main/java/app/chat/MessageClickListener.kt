/*
 * Forwards a message row click to the adapter's listener, setting three flags by action code;
 * nothing happens when the listener is null.
 */
package app.chat

import android.view.View
import `in`.quaralix.prep.data.dto.edge.community.MessageModel
import kotlin.jvm.internal.Ref

class MessageClickListener(
    private val adapter: MessageAdapter,
    private val message: MessageModel,
    private val position: Ref.ObjectRef<Int>,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Actions 1 and 4 set the first flag, 2 and 5 the third, 0 and 3 none, and any other code
        // the second.
        when (action) {
            0 -> adapter.listener?.invoke(message, view, position.element, false, false, false)
            1 -> adapter.listener?.invoke(message, view, position.element, true, false, false)
            2 -> adapter.listener?.invoke(message, view, position.element, false, false, true)
            3 -> adapter.listener?.invoke(message, view, position.element, false, false, false)
            4 -> adapter.listener?.invoke(message, view, position.element, true, false, false)
            5 -> adapter.listener?.invoke(message, view, position.element, false, false, true)
            else -> adapter.listener?.invoke(message, view, position.element, false, true, false)
        }
    }
}
