package runnables

import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.ui.component.home.HomeActivity

/** Applies a loaded home model (kind 29) and ends the loading state. */
class HomeModelRunnable(val activity: HomeActivity, val kind: Int, val homeModel: HomeModel) : Runnable {
    override fun run() {
        try {
            activity.handleHomeModel(homeModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.finishHomeLoading()
    }
}
