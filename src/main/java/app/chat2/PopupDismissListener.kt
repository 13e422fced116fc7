/*
 * Resets state when a popup closes. Action 0 clears the message menu popup reference. Any other
 * action turns the attach icon from 45 back to 0 degrees in 200 ms and clears the attachment
 * popup, so the next open builds a new one.
 */
package app.chat2

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow

class PopupDismissListener(
    private val fragment: CommunityChatFragment,
    private val action: Int
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {

        when (action) {
            0 -> fragment.messageMenuPopup = null

            else -> {

                val rotateIcon = ObjectAnimator.ofFloat(fragment.binding.rotateIcon, "rotation", 45f, 0f)
                rotateIcon.duration = 200
                rotateIcon.interpolator = LinearInterpolator()
                rotateIcon.start()

                fragment.emojiPopup = null
            }
        }
    }
}
