package app.home

import android.app.Activity
import android.content.Intent
import `in`.quaralix.prep.data.dto.zone.AddZoneModel
import `in`.quaralix.prep.ui.component.zone.ZoneActivity

/**
 * Item callback a screen hands to its zone strips; kind 11 is the search screen, where a tapped
 * zone opens as its own zone screen.
 */
class ActivityCallback(private val activity: Activity, private val kind: Int) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (kind) {
            11 -> {
                val zone = item as? AddZoneModel ?: return
                if (activity.isFinishing) return
                activity.startActivity(
                    Intent(activity, ZoneActivity::class.java)
                        .putExtra("zone_url", zone.zoneUrl)
                        .putExtra("zonename", zone.zone)
                )
            }
        }
    }
}
