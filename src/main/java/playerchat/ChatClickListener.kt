/*
 * Handles the two click targets of the chat screen, picked by the mode given at construction: mode
 * 0 sends the typed text and any other mode scrolls the list toward its end. Sending reads the add
 * URL and the state from the chat model held by LargeDataHandler. It then appends a local copy of
 * the message to the fragment's shared messages list and notifies the adapter before the view
 * model is asked to post it. When the fragment later gets an author response, it removes the last
 * item and inserts the server's copy.
 */
package playerchat

import android.view.View
import android.widget.Toast
import `in`.quaralix.prep.data.dto.playerview.PlayerChatMessageItem
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel

class ChatClickListener(
    val mode: Int,
    val fragment: ChatFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> { // Send button
                try {
                    val messageText = fragment.binding.messageInput.text.toString()
                    
                    val viewModel = LargeDataHandler.getInstance()
                    val chatModel = viewModel?.ivsChatModel ?: return
                    
                    val url = chatModel.addChatUrl ?: return
                    val state = LargeDataHandler.getInstance()?.ivsChatModel?.state ?: return
                    
                    // A missing or blank URL or state ends the click silently; only blank text
                    // gets a toast, so with no chat configured the user sees no feedback.
                    if (url.isBlank() || state.isBlank()) return
                    if (messageText.isBlank()) {
                        android.widget.Toast.makeText(fragment.requireContext(), "No chat to send!", android.widget.Toast.LENGTH_SHORT).show()
                        return
                    }

                    val body = mapOf(
                        "state" to state,
                        "message" to messageText
                    )

                    fragment.binding.messageInput.setText("")

                    val msgList = fragment.messages
                    // The index is read before the add, so with 5 messages the new one lands at
                    // position 5, which is the position passed to notifyItemInserted and
                    // scrollToPosition.
                    val index = msgList.size

                    val newMsg = PlayerChatMessageItem()
                    newMsg.name = fragment.userName
                    newMsg.message = messageText
                    msgList.add(newMsg)

                    fragment.chatAdapter?.notifyItemInserted(index)
                    fragment.binding.chatList.scrollToPosition(index)
                    (fragment.viewModel as PlayerViewModel).getPlayerAddMessage(url, body)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> { // Scroll to bottom
                try {
                    // With no adapter yet, which happens while the chat has had no messages, the
                    // click does nothing.
                    fragment.chatAdapter?.let {
                        fragment.binding.chatList.smoothScrollToPosition(it.itemCount)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
