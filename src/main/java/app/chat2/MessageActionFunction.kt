package app.chat2

import android.view.View
import `in`.quaralix.prep.data.dto.edge.community.MessageModel

/**
 * Every action code currently forwards the same arguments to handleMessageClick, so the codes
 * differ only by where they are registered.
 */
class MessageActionFunction(
    private val fragment: CommunityChatFragment,
    private val action: Int
) : (MessageModel, View, Int, Boolean, Boolean, Boolean) -> Unit {

    override fun invoke(message: MessageModel, view: View, position: Int, isDelete: Boolean, isReply: Boolean, isForward: Boolean) {

        when (action) {
            0 -> fragment.handleMessageClick(message, view, position, isDelete, isReply, isForward)
            1 -> fragment.handleMessageClick(message, view, position, isDelete, isReply, isForward)
            2 -> fragment.handleMessageClick(message, view, position, isDelete, isReply, isForward)
            else -> fragment.handleMessageClick(message, view, position, isDelete, isReply, isForward)
        }
    }
}
