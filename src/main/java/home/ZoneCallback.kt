package home

import android.view.View
import app.binding.TabToolbarBinding
import app.ui.ZoneFragment
import `in`.quaralix.prep.data.dto.zone.AddZoneModel
import `in`.quaralix.prep.data.dto.zone.ZoneObject
import `in`.quaralix.prep.ui.component.zone.ZoneActivity

/**
 * Handler of the one-time zone events a screen observes; kind 1 is the zone screen, which opens
 * an added zone as a tab of its pager, kind 2 the zone tabs fragment of Home (a zone already open is selected instead of added again).
 */
class ZoneCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            1 -> {
                val model = event as? AddZoneModel ?: return
                val activity = target as ZoneActivity
                val binding = activity.binding as TabToolbarBinding
                var index = activity.zoneObjects.indexOfFirst { it.zoneUrl == model.zoneUrl }
                if (index < 0) {
                    activity.zoneObjects.add(ZoneObject(model.zoneUrl, model.zone))
                    index = activity.zoneObjects.size - 1
                    activity.adapter?.notifyItemInserted(index)
                }
                binding.tabs.visibility = View.VISIBLE
                binding.pager.setCurrentItem(index, true)
            }
            // The zone tabs fragment of Home does the same with its own pager.
            2 -> {
                val model = event as? AddZoneModel ?: return
                val fragment = target as ZoneFragment
                var index = fragment.zones.indexOfFirst { it.zoneUrl == model.zoneUrl }
                if (index < 0) {
                    fragment.zones.add(ZoneObject(model.zoneUrl, model.zone))
                    index = fragment.zones.size - 1
                    fragment.pagerAdapter?.notifyItemInserted(index)
                }
                fragment.binding.tabLayout.visibility = View.VISIBLE
                fragment.binding.viewPager.setCurrentItem(index, true)
            }
        }
    }
}
