/*
 * Routes a click on the community attachment screen by its action number: back navigation,
 * finishing with a true result, or toggling the list panel and hiding the keyboard when that panel
 * opens.
 */
package app.edge

import android.view.View
import android.widget.EditText
import keyboard.KeyboardUtils

import `in`.quaralix.prep.ui.component.edge.CommunityAttachmentActivity

// action 0: back, 1: finish with a result, anything else: toggle the list panel.
class CommunityClickListener(val activity: CommunityAttachmentActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> activity.finishWithResult(true)
            else -> {
                // 0 is View.VISIBLE, so a shown panel is hidden, and INVISIBLE or GONE both count
                // as hidden and show it.
                if (activity.screenBinding.list.visibility == 0) {
                    activity.screenBinding.list.visibility = View.GONE
                } else {
                    activity.screenBinding.list.visibility = View.VISIBLE
                    val text: EditText = activity.screenBinding.etMessage
                    KeyboardUtils.hideKeyboard(text)
                }
            }
        }
    }
}
