/*
 * Routes clicks on the about screen by an integer type: 0 sends the activity back, while 1 and 2
 * do nothing.
 */
package about.ui

import android.view.View
import `in`.quaralix.prep.ui.component.about.AboutActivity

class AboutClickListener(val activity: AboutActivity, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> activity.onBackPressed()
            1 -> {

            }
            2 -> {

            }

        }
    }
}
