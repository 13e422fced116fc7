/*
 * Makes a stretch of sign-up text clickable so it opens TermsAndPrivacyActivity. The type extra
 * carries either privacy or terms, as chosen by the constructor index.
 */
package app.signup

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import `in`.quaralix.prep.ui.component.register.SignUpActivity
import `in`.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyActivity

/**
 * Index 0 opens the privacy policy, any other index opens the terms.
 */
class TermsPrivacySpan(private val activity: SignUpActivity, private val index: Int): ClickableSpan() {
    override fun onClick(widget: View) {
        when (index) {
            0 -> {
                val intent = Intent(activity, TermsAndPrivacyActivity::class.java)
                intent.putExtra("type", "privacy")
                activity.startActivity(intent)
            }
            else -> {
                // Any index other than 0, including negative ones, opens the terms.
                val intent = Intent(activity, TermsAndPrivacyActivity::class.java)
                intent.putExtra("type", "terms")
                activity.startActivity(intent)
            }
        }
    }
}
