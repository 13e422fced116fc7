/*
 * Handles a HomeTabSwitcher event by clearing activity.pendingTab to -1 and selecting the tab at
 * tabname's index among tabIcons' keys.
 */
package app.home

import `in`.quaralix.prep.data.eventbus.HomeTabSwitcher
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.flow.FlowCollector

internal class HomeTabSwitchTask(private val activity: HomeActivity) :
    FlowCollector<HomeTabSwitcher> {
    override suspend fun emit(value: HomeTabSwitcher) {
        activity.pendingTab = -1
        activity.selectTab(activity.tabIcons.keys.toList().indexOf(value.tabname))
    }
}
