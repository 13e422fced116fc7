package clicks

import android.view.View
import app.config.ViewActions
import `in`.quaralix.prep.ui.component.home.HomeActivity

/** Bottom tab bar taps (kind 14): the tapped tab becomes the current page. */
class TabClickListener(val activity: HomeActivity, val kind: Int) : ViewActions {
    override fun onViewAction(v: View) {}

    override fun onItemAction(pos: Int, v: View) {
        activity.pendingTab = -1
        activity.selectTab(pos)
    }
}
