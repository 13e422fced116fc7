/*
 * Handles clicks on the upgrade screen. Type 0 hides the error layout and, if the launching intent
 * has a plan.type extra, runs WalletPlanInfoAction for that plan in the view model's scope. Any
 * other type performs a back press.
 */
package ui.testupgrade

import android.view.View
import androidx.lifecycle.viewModelScope
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.testupgrade.UpgradeViewModel
import kotlinx.coroutines.launch

class UpgradeClickListener(
    private val activity: TestUpgradeActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity.binding.errorLayout.visibility = android.view.View.GONE
                // Without the extra, the click ends here and the error layout stays hidden.
                val planType = activity.intent?.extras?.getString("plan.type") ?: return
                val vm = activity.viewModel as UpgradeViewModel
                vm.viewModelScope.launch {
                    WalletPlanInfoAction(vm, planType).run()
                }
            }
            else -> {
                activity.onBackPressed()
            }
        }
    }
}
