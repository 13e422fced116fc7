/*
 * Handles two kinds of input for the chat fragment. With action 0 it treats the input as a back
 * press, which first closes an open results list. With any other action it runs an emoji string
 * through EmojiCompat and appends it to the message box.
 */
package app.chat2

import android.view.View
import androidx.emoji2.text.EmojiCompat
import app.prep.markers.ActionDispatcher

class InputCallbackFunction(
    private val fragment: CommunityChatFragment,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {

        when (action) {
            0 -> {

                val callback = input as ActionDispatcher

                if (fragment.binding.resultsList.visibility == View.VISIBLE) {
                    fragment.binding.resultsList.visibility = View.GONE
                } else {
                    // The dispatcher is switched off only while onBackPressed runs and is switched
                    // back on right after.
                    callback.setActive(false)
                    fragment.requireActivity().onBackPressed()
                    callback.setActive(true)
                }
            }

            else -> {

                // EmojiCompat.get() throws IllegalStateException if EmojiCompat has not been
                // initialized.
                val emoji = input as String
                val processedEmoji = EmojiCompat.get().process(emoji)

                fragment.binding.etMessage.append(processedEmoji)
            }
        }
    }
}
