/*
 * Closes the web player screen when the bound view is clicked; every action code ends in the
 * activity's back handling.
 */
package app.playerview

import android.view.View
import `in`.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity

class BackButtonClickListener(val activity: ImpartusWebViewActivity, val action: Int) : View.OnClickListener {
    
    override fun onClick(view: View) {
        when (action) {
            0 -> this.activity.onBackPressed()
            else -> this.activity.onBackPressed()
        }
    }
}
