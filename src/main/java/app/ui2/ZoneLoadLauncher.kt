/*
 * Listens on a filtered ZoneBusModel event flow and, while the activity holds at most one zone,
 * fills its zone list from the event and shows the tab bar. Because collectLatest is used, a new
 * event cancels a collector still running on the previous one. Tabs scroll when there are more
 * than four zones and are centred when only one remains.
 */
package app.ui2

import android.view.View
import app.binding.TabToolbarBinding
import app.callbacks.FilteredEventFlow
import app.events.AppDispatchers
import com.google.android.material.tabs.TabLayout
import `in`.quaralix.prep.data.dto.zone.ZoneObject
import `in`.quaralix.prep.data.eventbus.ZoneBusModel
import `in`.quaralix.prep.ui.component.zone.ZoneActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun zoneLoadLauncher(activity: ZoneActivity) {
    val collector: suspend (ZoneBusModel) -> Unit = { tabs ->
        if(activity.zoneObjects.size<=1){
            val origin_clicked_zone = activity.intent?.extras?.getString("zone_url")

            // Without a zone_url extra nothing is added, yet the adapter is still refreshed and
            // the tab bar shown.
            origin_clicked_zone?.let {

                for(onezone in tabs.zoneList){
                    // Index 1 of each entry is compared with the launch url and passed first to
                    // ZoneObject, index 0 second; the matching zone is skipped.
                    if(onezone[1] as String != origin_clicked_zone)
                        activity.zoneObjects.add(ZoneObject(onezone[1] as String,onezone[0] as String))
                }
            }
            activity.adapter?.notifyDataSetChanged()

            (activity.binding as TabToolbarBinding).tabs.visibility=View.VISIBLE
            if(activity.zoneObjects.size>4)
                (activity.binding as TabToolbarBinding).tabs.setTabMode(TabLayout.MODE_SCROLLABLE)
            else if(activity.zoneObjects.size==1)
                (activity.binding as TabToolbarBinding).tabs.tabGravity = TabLayout.GRAVITY_CENTER

        }
    }

    val flowEvent = FilteredEventFlow<ZoneBusModel>(AppDispatchers.io, 28)

    flowEvent.collectLatest(collector)
}
