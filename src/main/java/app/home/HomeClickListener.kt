/*
 * Dispatches clicks on home screen controls by an action code chosen at construction, acting on
 * the HomeActivity it holds. Code 0 hides the update layout, 1 opens the plans screen, 2 hides the
 * retry layout and reloads, 3 opens the drawer, and 4 and 5 both open categories. Code 6 hides the
 * notification layout and then builds and shows a custom dialog, and any other code opens search.
 */
package app.home

import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.viewModelScope
import app.binding.ActivityHomeBinding
import app.currentaffairs.DispatchingClickListener
import app.discuss.forum.HomeDismissListener
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import `in`.quaralix.prep.ui.component.search.SearchActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import kotlinx.coroutines.launch

class HomeClickListener(
    private val activity: HomeActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch reads HomeActivity.DEFAULT_TAB first and discards the value.
        when (action) {
            0 -> {
                HomeActivity.DEFAULT_TAB
                activity.homeBinding.content.updateLayout.setVisibility(View.GONE)
            }
            1 -> {
                HomeActivity.DEFAULT_TAB
                // getInstance may return null, which makes walletUrl null as well; null or blank
                // text, such as only spaces, falls through to the fixed fallback URL.
                val walletUrl = LargeDataHandler.getInstance()?.walletUrl
                if (walletUrl != null && !walletUrl.isBlank()) {
                    // Both branches open TestUpgradeActivity with the header Plans and differ only
                    // in the plan.type extra.
                    activity.startActivity(
                        Intent(activity.getApplicationContext(), TestUpgradeActivity::class.java)
                            .putExtra("action_header", "Plans")
                            .putExtra("plan.type", LargeDataHandler.getInstance()?.walletUrl)
                    )
                } else {
                    activity.startActivity(
                        Intent(activity.getApplicationContext(), TestUpgradeActivity::class.java)
                            .putExtra("action_header", "Plans")
                            .putExtra("plan.type", "https://www.prep-portal.example/myaccount/buy/android/geturl.php?c=wallet")
                    )
                }
            }
            2 -> {
                HomeActivity.DEFAULT_TAB
                activity.homeBinding.content.retryLayout.setVisibility(LinearLayout.GONE)
                // The category load starts before the force-update check is launched on the view
                // model's scope.
                activity.fetchHomeData(false)
                // The cast throws ClassCastException if the activity's view model is of another
                // type.
                val model = activity.viewModel as HomeViewModel
                model.viewModelScope.launch { model.forceUpdateInfoCoroutine() }
            }
            3 -> {
                HomeActivity.DEFAULT_TAB
                val layout = activity.homeBinding.drawerLayout
                // If the binding has no drawer layout, the tap does nothing.
                if (layout != null) {
                    // 8388611 is Gravity.START
                    layout.openDrawer(8388611)
                }
            }
            4 -> {
                HomeActivity.DEFAULT_TAB
                activity.openCategory(false)
            }
            5 -> {
                HomeActivity.DEFAULT_TAB
                activity.openCategory(false)
            }
            6 -> {
                HomeActivity.DEFAULT_TAB
                activity.homeBinding.notificationLayout.setVisibility(View.GONE)
                // The dialog is built with a theme resource. Its window animation is set inside a
                // try, so a failure there is printed and the dialog is still shown.
                val builder = AlertDialog.Builder(activity, 2132017478)
                val dialog = builder.create()
                try {
                    val window = dialog.window
                    if (window != null) {
                        window.setWindowAnimations(2132018421)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The view is inflated with no parent and is attached only through setView. The
                // null checks leave the buttons unwired if inflation or a lookup yields null.
                val view2 = LayoutInflater.from(activity).inflate(2131558813, null as ViewGroup?)
                dialog.setOnDismissListener(HomeDismissListener(1))
                if (view2 != null) {
                    val button = view2.findViewById<Button>(2131362564)
                    if (button != null) {
                        // This button hands the dialog to DispatchingClickListener with code 22,
                        // while the second button only dismisses it.
                        button.setOnClickListener(DispatchingClickListener(activity, 22, dialog))
                    }
                }
                if (view2 != null) {
                    val button = view2.findViewById<Button>(2131362283)
                    if (button != null) {
                        button.setOnClickListener(DialogDismissListener(dialog, 0))
                    }
                }
                dialog.setView(view2)
                // Tapping outside the dialog or pressing back dismisses it, which runs the dismiss
                // listener set above.
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                dialog.show()
            }
            else -> {
                // Reached for any code outside 0 to 6.
                HomeActivity.DEFAULT_TAB
                activity.startActivity(Intent(activity, SearchActivity::class.java))
            }
        }
    }
}
