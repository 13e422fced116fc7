/*
 * Makes a clickable text span on the login screen that opens TermsAndPrivacyActivity. Mode 0
 * passes "privacy" as the "type" extra, and every other mode passes "terms", so each link needs
 * its own span instance.
 */
package app.login

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import `in`.quaralix.prep.ui.component.login.LoginActivity
import `in`.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyActivity

class TermsSpan(val activity: LoginActivity, val mode: Int) : ClickableSpan() {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.startActivity(
                    Intent(activity, TermsAndPrivacyActivity::class.java)
                        .putExtra("type", "privacy")
                )
            }

            else -> {
                activity.startActivity(
                    Intent(activity, TermsAndPrivacyActivity::class.java)
                        .putExtra("type", "terms")
                )
            }
        }
    }
}
