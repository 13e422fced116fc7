/*
 * Prepares a zone's tab list off the main thread, then runs ZoneDataApplier on the main thread:
 * with true and the model on success, or with false and null after an exception.
 */
package app.zone

import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.zone.ZoneDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadZoneTabs(zoneDataModel: ZoneDataModel, fragment: ZoneFragment) {
    try {
        if (zoneDataModel.homeTabList != null) {
            val arrayList = mutableListOf<HomeTabModel>()
            for (homeTabModel in zoneDataModel.homeTabList!!) {
                // Only edge and upcomingedge tabs that have items get setLiveClassList called;
                // every tab is kept in its original order.
                if (homeTabModel.type == "edge" || homeTabModel.type == "upcomingedge") {
                    val itemList = homeTabModel.itemList
                    if (itemList != null) {
                        homeTabModel.setLiveClassList(itemList, homeTabModel.heading)
                    }
                }
                arrayList.add(homeTabModel)
            }
            zoneDataModel.homeTabList = ArrayList(arrayList)
            withContext(Dispatchers.Main) { with(ZoneDataApplier(true, zoneDataModel, fragment)) { run() } }
        }
        // A null tab list returns here without running any applier.
        return
    } catch (e: Exception) {
        e.printStackTrace()
    }
    withContext(Dispatchers.Main) { with(ZoneDataApplier(false, null, fragment)) { run() } }
}
