/*
 * Handles clicks on the referral screen: action 0 copies the referral code to the clipboard at
 * most once, and any other action closes the screen.
 */
package app.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.binding.WebToolbarBinding
import `in`.quaralix.prep.ui.component.referral.ReferralActivity

class ReferralClickListener(
    val activity: ReferralActivity,
    val action: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        when (action) {
            0 -> {
                // The shown title is only checked for being non-blank after trimming characters up
                // to and including the space; the clipboard receives activity.copyText, not this
                // text.
                val str1 = (activity.binding as WebToolbarBinding).titleText.text.toString()
                val str2 = str1.trim { it <= ' ' }
                // Copy only once, and only when a code is shown
                if (!str2.equals("", true) && !activity.copied) {
                    val systemService = activity.getSystemService(Context.CLIPBOARD_SERVICE)
                    (systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Referral Code", activity.copyText))
                    // Once set, this flag stops later copies from any listener that reads it, and
                    // the button label and toast confirm the copy.
                    activity.copied = true
                    (activity.binding as WebToolbarBinding).actionButton.text = "Copied"
                    Toast.makeText(activity.activity, "Referral code copied", Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                // Any action value other than 0 ends up here.
                activity.closeScreen()
            }

        }
    }
}
