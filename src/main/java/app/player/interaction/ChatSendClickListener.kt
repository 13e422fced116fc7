/*
 * Handles two buttons of the live chat in ChatFragment, chosen by type. Type 0 sends the typed
 * message: it checks that the stream is live, reads the chat URL and state token from the
 * LargeDataHandler singleton, and shows the message in the local list. It then posts the message
 * through chatMessageSender in the PlayerViewModel scope. Any other type scrolls the chat list
 * toward its end.
 */
package app.player.interaction

import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.binding.SearchEditBinding
import app.playerview.chatMessageSender
import `in`.quaralix.prep.data.dto.playerview.PlayerChatMessageItem
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class ChatSendClickListener : View.OnClickListener {

    /**
     * Chooses the action: 0 sends the typed message, and any other value scrolls the chat list.
     */
    val type: Int
    val chatFragment: ChatFragment

    constructor(chatFragment: ChatFragment, type: Int) {
        this.type = type
        this.chatFragment = chatFragment
    }

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val str:String
                val addChatUrl:String
                val pairsToMap:Map<String,String>
                val list = chatFragment.chatMessages
                val inputText1: String
                try {
                    if (!chatFragment.requireArguments().getBoolean("isLive")) {
                        (chatFragment.binding as SearchEditBinding).searchText.isEnabled = false
                        return
                    }
                    inputText1  = ((chatFragment.binding as SearchEditBinding).searchText.text).toString()
                    // Newlines become HTML line breaks, and this text is both sent and shown
                    // locally; for example "hi\nthere" becomes "hi<br />there".
                    str = Pattern.compile("\\n").matcher(inputText1).replaceAll("<br />")
                    val m = LargeDataHandler.getInstance()?.playerModel?.liveStreamData?.chat
                    if(m!=null){
                        addChatUrl = m.addChatUrl ?: return
                        val state = m.state
                        // A null or blank state, or a blank URL, stops with no message to the
                        // user, and the input stays as typed.
                        if(state==null || addChatUrl.isBlank() || state.isBlank())
                            return
                        // Blank text is checked on the typed text, so input made only of spaces
                        // or newlines is refused.
                        if (inputText1.isBlank()) {
                            Toast.makeText(chatFragment.requireContext(), "No chat to send!", Toast.LENGTH_SHORT).show()
                            return
                        }
                        // The form carries the state token and the converted message, and the
                        // input is cleared only after every check has passed.
                        pairsToMap = mapOf("state" to state, "message" to str)
                        (chatFragment.binding as SearchEditBinding).searchText.setText("")
                    }else
                        return
                } catch (e: Exception) {
                    // Any failure in the first block returns before anything is added or sent, so
                    // the second block only runs with str, addChatUrl and pairsToMap all assigned.
                    e.printStackTrace()
                    return
                }
                try {
                    // The size before adding is the new item's index: with 3 messages the new one
                    // goes in at 3, and the list scrolls to 3.
                    val size = list.size
                    // The message is added locally right away, before the network call and
                    // whatever its outcome.
                    val playerChatMessageItem = PlayerChatMessageItem()
                    playerChatMessageItem.name = chatFragment.userName
                    playerChatMessageItem.message = str
                    list.add(playerChatMessageItem)
                    chatFragment.chatAdapter?.notifyItemInserted(size)
                    (chatFragment.binding as SearchEditBinding).list.scrollToPosition(size)
                    val playerViewModel = chatFragment.viewModel as PlayerViewModel
                    // Sending runs in the view model's scope rather than in the click, so it keeps
                    // going after this method returns.
                    playerViewModel.viewModelScope.launch {
                        chatMessageSender(playerViewModel, addChatUrl, pairsToMap)
                    }
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            else -> {
                try {
                    // With no adapter nothing scrolls; otherwise the list smooth-scrolls to the
                    // position equal to the item count.
                    val chatAdapter = chatFragment.chatAdapter
                    if (chatAdapter != null) {
                        (chatFragment.binding as SearchEditBinding).list.smoothScrollToPosition(chatAdapter.itemCount)
                        return
                    }
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
        }
    }
}
