package tasks

import android.view.View
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity

/** The wallet's hide time has passed (kind 21): the wallet chip and its timer are hidden. */
class HideWalletRunnable(val activity: HomeActivity, val kind: Int) : Runnable {
    override fun run() {
        try {
            activity.homeBinding.wallet.walletLayout.visibility = View.GONE
            LargeDataHandler.getInstance()?.shouldShowTimer = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
