/*
 * Forwards a message interaction to CommunityChatFragment.handleMessageClick: the message, its
 * view, its list position, and the delete, reply and forward flags.
 */
package app.chat2

import android.view.View
import `in`.quaralix.prep.data.dto.edge.community.MessageModel

class MessageActionFunction(
    private val fragment: CommunityChatFragment,
    private val action: Int
) : (MessageModel, View, Int, Boolean, Boolean, Boolean) -> Unit {

    override fun invoke(message: MessageModel, view: View, position: Int, isDelete: Boolean, isReply: Boolean, isForward: Boolean) {

        // Every action value, including the else branch, makes the same call with the same
        // arguments, so action does not change the outcome.
        when (action) {
            0 -> CommunityChatFragment.handleMessageClick(fragment, message, view, position, isDelete, isReply, isForward)
            1 -> CommunityChatFragment.handleMessageClick(fragment, message, view, position, isDelete, isReply, isForward)
            2 -> CommunityChatFragment.handleMessageClick(fragment, message, view, position, isDelete, isReply, isForward)
            else -> CommunityChatFragment.handleMessageClick(fragment, message, view, position, isDelete, isReply, isForward)
        }
    }
}
