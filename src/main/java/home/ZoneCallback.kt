package home

import android.view.View
import app.binding.TabToolbarBinding
import `in`.quaralix.prep.data.dto.zone.AddZoneModel
import `in`.quaralix.prep.data.dto.zone.ZoneObject
import `in`.quaralix.prep.ui.component.zone.ZoneActivity

/**
 * Handler of the one-time zone events a screen observes; kind 1 is the zone screen, which opens
 * an added zone as a tab of its pager (a zone already open is selected instead of added again).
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
        }
    }
}
