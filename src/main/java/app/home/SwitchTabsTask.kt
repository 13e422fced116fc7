/*
 * Handles a SwitchTabs event by resetting activity.pendingTab to -1 and selecting the tab at
 * tabKey's index among tabIcons' keys, which is -1 when absent.
 */
package app.home

import `in`.quaralix.prep.data.eventbus.SwitchTabs
import `in`.quaralix.prep.ui.component.home.HomeActivity
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchTabsTask(private val activity: HomeActivity) :
    FlowCollector<SwitchTabs> {
    override suspend fun emit(value: SwitchTabs) {
        activity.pendingTab = -1
        activity.selectTab(activity.tabIcons.keys.toList().indexOf(value.tabKey))
    }
}
