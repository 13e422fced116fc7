package app.currentaffairs

import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity

/** Shows the popup of the home data loaded last, if it has one. */
fun HomeActivity.showHomePopup() {
    LargeDataHandler.getInstance()?.homeModel?.popUpModel?.let { showPopup(it) }
}
