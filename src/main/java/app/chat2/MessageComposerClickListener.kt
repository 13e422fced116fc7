/*
 * Handles clicks in the chat composer through an action code set at construction. The actions
 * toggle the results list, dismiss dialogs and popups, reload data, send the typed message and
 * open an attachment popup. The attachment popup is stored in fragment.emojiPopup. Action 10
 * creates it and wires its buttons to new listeners with actions 5, 6 and 7, and
 * PopupDismissListener action 1 clears the field and turns the icon back. Any unlisted code
 * scrolls to the newest message.
 */
package app.chat2

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.cardview.widget.CardView
import keyboard.KeyboardUtils
import `in`.quaralix.prep.R

class MessageComposerClickListener(
    private val fragment: CommunityChatFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (action) {

            0 -> {

                if(fragment.binding.resultsList.visibility == View.VISIBLE) {
                    fragment.binding.resultsList.visibility = View.GONE
                } else {
                    fragment.binding.resultsList.visibility = View.VISIBLE
                    // When the list is shown, focus is dropped from etMessage before showKeyboard
                    // is called on that same field.
                    fragment.binding.etMessage.clearFocus()
                    KeyboardUtils.showKeyboard(fragment.binding.etMessage)
                }
            }

            1 -> fragment.imageDialog?.dismiss()
            2 -> fragment.imageDialog?.dismiss()
            3 -> fragment.loadCommunityData()
            4 -> fragment.messageMenuPopup?.dismiss()

            5 -> {

                // The flag sets the picker mode: false for the picture card and true for the
                // document card in the attachment popup.
                fragment.openFilePicker(false)
                fragment.emojiPopup?.dismiss()
            }

            6 -> {

                fragment.openFilePicker(true)
                fragment.emojiPopup?.dismiss()
            }

            7 -> fragment.emojiPopup?.dismiss()

            8 -> {

                fragment.emojiPopup?.dismiss()
                fragment.messageMenuPopup?.dismiss()

                // Text made only of whitespace counts as blank, so it shows the toast instead of
                // sending.
                if (!fragment.binding.etMessage.text.toString().isBlank()) {
                    fragment.sendMessage()
                } else {
                    Toast.makeText(fragment.requireContext(), "No message to send!", Toast.LENGTH_SHORT).show()
                }
            }

            9 -> fragment.binding.section6.visibility = View.GONE

            10 -> {

                fragment.messageMenuPopup?.dismiss()

                // A tap while the popup is showing only dismisses it. Its dismiss listener then
                // rotates the icon back and sets the field to null.
                if (fragment.emojiPopup != null && fragment.emojiPopup!!.isShowing) {

                    fragment.emojiPopup?.dismiss()
                } else {

                    // The icon turns from 0 to 45 degrees in 200 ms; PopupDismissListener plays
                    // the same turn in reverse.
                    val rotateIcon = ObjectAnimator.ofFloat(fragment.binding.rotateIcon, "rotation", 0f, 45f)
                    rotateIcon.duration = 200
                    rotateIcon.interpolator = LinearInterpolator()
                    rotateIcon.start()

                    val layout = LayoutInflater.from(view!!.context)
                        .inflate(R.layout.popup_attachment, null)

                    fragment.emojiPopup = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)

                    fragment.emojiPopup!!.isTouchable = true
                    fragment.emojiPopup?.isOutsideTouchable = false
                    fragment.emojiPopup?.animationStyle = R.style.PopupAnimationUpDown

                    val pictureAttach = layout.findViewById<CardView>(R.id.pictureAttach)
                    val doucmentAttach = layout.findViewById<CardView>(R.id.doucmentAttach)
                    val closeAttach = layout.findViewById<LinearLayout>(R.id.closeAttach)

                    fragment.emojiPopup?.setOnDismissListener(PopupDismissListener(fragment, 1))

                    pictureAttach.setOnClickListener(MessageComposerClickListener(fragment, 5))
                    doucmentAttach.setOnClickListener(MessageComposerClickListener(fragment, 6))
                    closeAttach.setOnClickListener(MessageComposerClickListener(fragment, 7))

                    // The layout is measured with no size limit so that its natural height is
                    // known before the popup is shown.
                    layout.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )

                    val popupHeight = layout.measuredHeight

                    val location = IntArray(2)
                    view.getLocationOnScreen(location)

                    val x = location[0]
                    // Subtracting the popup height from the view's top on screen places the popup
                    // directly above the tapped view. For example, a view at y 1800 with a popup
                    // 300 tall gives y 1500.
                    val y = location[1] - popupHeight

                    fragment.emojiPopup?.showAtLocation(view, android.view.Gravity.NO_GRAVITY, x, y)
                }
            }

            11 -> {

                val activity = fragment.activity
                activity?.currentFocus?.clearFocus()

                fragment.emojiPopup?.dismiss()
                fragment.messageMenuPopup?.dismiss()
            }

            else -> {
                // The scroll target is the last index, itemCount - 1; any exception is
                // only logged.
                try {
                    if (fragment.messageAdapter != null) fragment.binding.list.scrollToPosition(fragment.messageAdapter!!.itemCount - 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
