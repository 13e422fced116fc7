/*
 * Closes the terms and privacy screen when the view is clicked.
 */
package terms.helpers

import android.view.View
import `in`.quaralix.prep.ui.component.termsandprivacy.TermsAndPrivacyActivity

/**
 * Click listener that closes the terms and privacy screen.
 */
class FinishActivityClickListener(
    val activity: TermsAndPrivacyActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(p0: View) {
        with(activity) {
            // Index 0 and every other index both call finish(), so the index has no effect on what
            // a click does.
            when (index) {
                0 -> finish()
                else -> finish()
            }
        }
    }
}
