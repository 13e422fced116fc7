/*
 * Runs one of two chat fragment tasks. Action 0 moves the keyboard to the message field and hides
 * the results list. Any other action asks the view model for messages newer than currentMessageId.
 */
package app.chat2

import android.view.View
import keyboard.KeyboardUtils
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel

class MessageUpdateRunnable(
    private val fragment: CommunityChatFragment,
    private val action: Int
) : Runnable {

    override fun run() {

        when (action) {
            0 -> {
                fragment.binding.etMessage.clearFocus()
                KeyboardUtils.showKeyboard(fragment.binding.etMessage)
                fragment.binding.resultsList.visibility = View.GONE
            }

            else -> {

                val urlMsg = fragment.urlModel.newMessagesUrl

                if (urlMsg != null && !urlMsg.isBlank() && fragment.isStarted) {

                    // viewModel must be an EdgeViewModel, or this cast throws ClassCastException.
                    val vm = fragment.viewModel as EdgeViewModel

                    vm.fetchNewMessages(fragment.currentMessageId.toString(), urlMsg)
                }
            }
        }
    }
}
