package rennelix

import android.content.Intent
import android.view.View
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity

/** The spoken-English screen's taps: 0 the upgrade button, 1 and 2 the two back buttons. */
class ActionClickListener(val activity: BrineRexActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The upgrade screen opens only when paymentInfo has a fourth entry longer than 4
                // characters; it is passed on as the plan type.
                val list = LargeDataHandler.getInstance()?.brineRexModel?.paymentInfo
                if (list != null && list.size > 3 && list[3].toString().length > 4) {
                    val intent = Intent(activity, TestUpgradeActivity::class.java)
                    intent.putExtra("liveclass", true)
                    intent.putExtra("plan.type", list[3].toString())
                    activity.startActivity(intent)
                }
            }
            else -> activity.exitToHome()
        }
    }
}
