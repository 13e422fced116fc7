/*
 * Click handler for the activity: action 0 triggers back navigation, and any other value calls
 * loadIglUrl.
 */
package app.quavenor.steps

import android.view.View
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity

class QuaveNorClickListener(
    private val activity: QuaveNorActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.onBackPressed()
            else -> activity.loadIglUrl()
        }
    }
}
