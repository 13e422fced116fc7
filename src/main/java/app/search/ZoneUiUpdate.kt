/*
 * Applies a prepared zone to the search screen when updateUi is true and does nothing otherwise. A
 * non-empty tab list switches view visibility and installs a HomeTabAdapter, with callback code
 * 11, on the list. It also fills the offer header and removes the "Event Name" entry from the
 * zone's event map. A null or empty tab list calls updateViewVisibility with all flags false.
 */
package app.search

import android.view.View
import app.binding.SearchScreenBinding
import dashboard.HomeTabAdapter
import app.home.ActivityCallback
import `in`.quaralix.prep.data.dto.zone.ZoneDataModel
import `in`.quaralix.prep.ui.component.search.SearchActivity

class ZoneUiUpdate(private val updateUi: Boolean, private val zone: ZoneDataModel, private val activity: SearchActivity) {
    suspend operator fun  invoke() {
        if (updateUi) {
            val homeTabList = zone.homeTabList
            if (homeTabList != null && homeTabList.isNotEmpty()) {
                val apiUrl = SearchActivity.apiUrl
                activity.updateViewVisibility(false, false, false, true, false)
                val list = zone.homeTabList!!
                val zoneHeading = zone.zoneHeading
                val callback = ActivityCallback(activity, 11)
                val adapterTab = HomeTabAdapter(activity, activity, list, zoneHeading, "SearchActivity", null, callback)
                (activity.getBinding() as SearchScreenBinding).recyclerView.adapter = adapterTab
                val offer = zone.offer
                // The offer list is read as title at index 0 and plan type at index 1; a
                // single-element list sets the title only.
                if (offer != null && offer.isNotEmpty()) {
                    (activity.getBinding() as SearchScreenBinding).emptyLayout.visibility = View.VISIBLE
                    (activity.getBinding() as SearchScreenBinding).dividerView.visibility = View.VISIBLE
                    val status = offer[0]
                    (activity.getBinding() as SearchScreenBinding).titleText.text = status
                    if (offer.size > 1) {
                        val planSource = offer[1]

                        // With a single-element offer, planType keeps whatever value it already
                        // had.
                        activity.planType = planSource
                    }
                } else {
                    (activity.getBinding() as SearchScreenBinding).emptyLayout.visibility = View.GONE
                    (activity.getBinding() as SearchScreenBinding).dividerView.visibility = View.GONE
                }
                if (zone.cleverTapEvents != null) {
                    // The cast does not copy, so removing the key below changes the zone's own
                    // map.
                    val properties = zone.cleverTapEvents as MutableMap<String, Any>?
                    try {
                        properties?.get("Event Name")
                        // If the map rejects removal, the exception is printed and the update
                        // carries on.
                        properties!!.remove("Event Name")
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                val apiUrl = SearchActivity.apiUrl
                // Reached when the tab list is null or empty.
                activity.updateViewVisibility(false, false, false, false, false)
            }
        }
    }

}
