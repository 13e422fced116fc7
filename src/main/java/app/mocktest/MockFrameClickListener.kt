/*
 * Handles clicks on the mock frame screen, choosing its behaviour from the action code given at
 * construction. Action 0 opens TestUpgradeActivity under a "Plans" header, passing a plan URL in
 * the plan.type extra. Every other code leaves the screen: it starts HomeActivity when the screen
 * was opened with a from_notification extra, and otherwise calls navigateBack on the activity.
 */
package app.mocktest

import android.content.Intent
import android.view.View
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity

/**
 * The activity supplies the context, starts the next screen and is finished. The action value
 * never changes, so each instance always takes the same branch.
 */
class MockFrameClickListener(
    val mockActivity: MockFrameActivity,
     val action: Int) : View.OnClickListener{
    override fun onClick(v: View) {
       when (action) {
            0 -> {
                val walletUrl = LargeDataHandler.getInstance()?.walletUrl
                // This check and the next one cover opposite cases: a present wallet URL here, and
                // a null handler or null URL below. With a steady handler, one click starts only
                // one plans screen.
                if(walletUrl != null) {
                    val intent = Intent(mockActivity.applicationContext, TestUpgradeActivity::class.java)
                    intent.putExtra("action_header", "Plans")
                    intent.putExtra("plan.type", walletUrl)
                    mockActivity.startActivity(intent)
                }

                // Without a configured wallet URL, the default plans page is opened
                if(LargeDataHandler.getInstance() == null || LargeDataHandler.getInstance()?.walletUrl == null) {
                    val intent = Intent(mockActivity.applicationContext, TestUpgradeActivity::class.java)
                    intent.putExtra("action_header", "Plans")
                    intent.putExtra("plan.type", "https://www.shop.example/myaccount/buy/android/geturl.php?c=wallet")
                    mockActivity.startActivity(intent)
                }


            }
            else -> {
                // Only the presence of the from_notification key is checked, not its value. In
                // that case HomeActivity is started before this screen finishes.
                if (mockActivity.intent != null && mockActivity.intent.extras != null && mockActivity.intent.extras!!.containsKey("from_notification")) {
                    mockActivity.startActivity(Intent(mockActivity.applicationContext, HomeActivity::class.java))
                    mockActivity.finish()
                } else {
                    mockActivity.navigateBack()
                }
            }
        }
    }
}
