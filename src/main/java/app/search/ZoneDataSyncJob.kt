/*
 * Prepares a zone's tabs, then updates the search screen on the main thread. Each "edge" or
 * "upcomingedge" tab that has items gets its live-class list set from those items and its heading.
 * Every tab is copied, in order, into a new list that replaces zone.homeTabList.
 */
package app.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.zone.ZoneDataModel
import `in`.quaralix.prep.ui.component.search.SearchActivity

class ZoneDataSyncJob(private val zone: ZoneDataModel, private val activity: SearchActivity) {
    suspend operator fun  invoke() {
        try {
            if (zone.homeTabList != null) {
                val homeTabList: ArrayList<HomeTabModel> = ArrayList<HomeTabModel>()
                for (homeTab in zone.homeTabList!!) {
                    if (homeTab.type == "edge" || homeTab.type == "upcomingedge") {
                        val itemList = homeTab.itemList
                        if (itemList != null) {
                            homeTab.setLiveClassList(
                                itemList,
                                homeTab.heading
                            )
                        }
                    }
                    homeTabList.add(homeTab)
                }
                zone.homeTabList = homeTabList
            }
            val apiUrl = SearchActivity.apiUrl

            withContext(Dispatchers.Main) { ZoneUiUpdate(true, zone, activity)() }
            // The return stops the failure path below from running after success. An exception
            // thrown by the successful UI update is also caught, and the update then runs again
            // with false, which changes nothing.
            return
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val apiUrl = SearchActivity.apiUrl

        withContext(Dispatchers.Main) { ZoneUiUpdate(false, zone, activity)() }
    }
}
