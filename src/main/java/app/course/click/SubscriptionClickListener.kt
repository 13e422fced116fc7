/*
 * Opens TestUpgradeActivity when one of two subscription buttons is tapped. It passes that
 * button's text and URL from the shared subscription data, then logs a purchase-tab click event.
 * clickType 0 selects the first button's fields, any other value the second.
 */
package app.course.click

import android.content.Intent
import android.view.View
import app.analytics.EventTracker
import `in`.quaralix.prep.data.dto.edge.LiveClassSubscriptionData
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity

class SubscriptionClickListener(val owner: LiveCourseAdapter, val subscriptionData: LiveClassSubscriptionData, val clickType : Int) : View.OnClickListener {



    override fun onClick(view: View?) {
        when (clickType) {
            0-> {
                // The button's URL goes in under the plan.type key and its text under spec_name.
                val targetActivity = Intent(owner.context, TestUpgradeActivity::class.java)
                targetActivity.putExtra("spec_name", subscriptionData.subcriptionButtonTextOne)
                targetActivity.putExtra("plan.type", subscriptionData.subcriptionButtonUrlOne)
                owner.context.startActivity(targetActivity)
                // Logging runs only after the activity is started and only when EventTracker has
                // an instance; both buttons use the same event names.
                if (EventTracker.getInstance() != null) {
                    EventTracker.logContentEvent(owner.context, "click_tab_purchase", "click_tab_purchase", "live_class_events")
                }
            }
            else-> {
                val targetActivity = Intent(owner.context, TestUpgradeActivity::class.java)
                targetActivity.putExtra("spec_name", subscriptionData.subcriptionButtonTextTwo)
                targetActivity.putExtra("plan.type", subscriptionData.subcriptionButtonUrlTwo)
                owner.context.startActivity(targetActivity)
                if (EventTracker.getInstance() != null) {
                    EventTracker.logContentEvent(owner.context, "click_tab_purchase", "click_tab_purchase", "live_class_events")
                }
            }
        }
    }
}
