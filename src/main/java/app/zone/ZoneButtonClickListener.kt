/*
 * Handles ZoneFragment clicks by action code: 0 hides the error layout and calls loadZone(false),
 * and any other action may open TestUpgradeActivity.
 */
package app.zone

import android.content.Intent
import android.view.View
import app.binding.ZoneFragmentBinding
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity

internal class ZoneButtonClickListener(
    private val fragment: ZoneFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                (fragment.getBinding() as ZoneFragmentBinding).errorLayout.visibility = View.GONE
                fragment.loadZone(false)
            }
            else -> {
                // buyUrl comes from the zone offer set by ZoneDataApplier. Only values longer than
                // four characters open the screen, passed as plan.type with liveclass false.
                if (!fragment.buyUrl.equals("", true) && fragment.buyUrl!!.length > 4) {
                    fragment.startActivity(Intent(fragment.requireContext(), TestUpgradeActivity::class.java)
                            .putExtra("liveclass", false)
                            .putExtra("plan.type", fragment.buyUrl))
                }
            }
        }
    }
}
