/*
 * Adds more zone tabs to a ZoneFragment from a bus model, but only while the fragment holds at
 * most one zone, then refreshes its pager and tab layout.
 */
package app.ui

import `in`.quaralix.prep.data.dto.zone.ZoneObject
import `in`.quaralix.prep.data.eventbus.ZoneBusModel
import com.google.android.material.tabs.TabLayout
import android.view.View

/**
 * Job handler for zone/tab population.
 */
suspend fun zoneFetchJob(fragment: ZoneFragment, model: ZoneBusModel) {
    if (fragment.zones.size <= 1) {
        val zoneurl = fragment.arguments?.getString("zone_url")
        if (zoneurl != null) {
            for (zoneobj in model.zoneList) {
                // Entries are read as [name, url]; the url already shown via "zone_url" is
                // skipped.
                if (zoneobj[1] as String != zoneurl) {
                    fragment.zones.add(ZoneObject(zoneobj[1] as String, zoneobj[0] as String))
                }
            }
        }
        fragment.pagerAdapter?.notifyDataSetChanged()
        fragment.binding.tabLayout.visibility = View.VISIBLE
        // More than four zones scroll; exactly one is centered.
        if (fragment.zones.size > 4) {
            fragment.binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        } else if (fragment.zones.size == 1) {
            fragment.binding.tabLayout.tabGravity = TabLayout.GRAVITY_CENTER
        }
    }
}
