package tasks

import app.tasks2.DelayedRunnable
import `in`.quaralix.prep.ui.component.home.HomeActivity

/** The wallet's hide time has passed (DelayedRunnable kind 21): the wallet and a due pop-up show, the hide flag is cleared. */
class HideWalletRunnable(val activity: HomeActivity, val kind: Int) : Runnable {
    override fun run() = DelayedRunnable(activity, kind).run()
}
