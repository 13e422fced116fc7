package app.edge

import android.view.View
import androidx.emoji2.text.EmojiCompat
import androidx.activity.OnBackPressedCallback

import `in`.quaralix.prep.ui.component.edge.CommunityAttachmentActivity

// action 0: append a picked emoji to the message, anything else: back press handling.
class CommunityInputCallback(val activity: CommunityAttachmentActivity, val action: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // The value is cast to String here, so any other type throws a ClassCastException.
                val emoji = value as String
                // EmojiCompat turns the emoji into a sequence the installed fonts can draw before
                // it is appended.
                val sequence = EmojiCompat.get().process(emoji)
                activity.screenBinding.etMessage.append(sequence)
            }
            else -> {
                val callback = value as OnBackPressedCallback
                // While the list panel is open, back only hides it and the screen stays.
                if (activity.screenBinding.list.visibility == 0) {
                    activity.screenBinding.list.visibility = View.GONE
                } else {
                    // Disable this callback so the default back handling runs.
                    callback.isEnabled = false
                    activity.onBackPressed()
                    // The callback is turned back on right away so the next back press is caught
                    // again.
                    callback.isEnabled = true
                }
            }
        }
    }
}
