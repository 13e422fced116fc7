/*
 * Shows a requested subject tab. If its id matches a known subject tab that also appears in
 * tabTitles, the pager jumps to that page without animation. Otherwise the tab id and URL are
 * stored as pending and the URL is requested.
 */
package app.quavenor.steps

import app.binding.TabPagerBinding4
import `in`.quaralix.prep.data.eventbus.SwitchToIglSectionTabs
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity

class SwitchTabsCoroutine(
    private val activity: QuaveNorActivity
) {

    suspend fun emit(value: SwitchToIglSectionTabs) {
        if (activity.subjectTabs.isNotEmpty()) {
            // The tab id comparison is case-sensitive.
            val tabModel = activity.subjectTabs.find {
                it?.tabId.equals(value.tabId, ignoreCase = false)
            }
            // The index is looked up by the tab model itself, so a match that is absent from
            // tabTitles still takes the pending path.
            val index = if (tabModel != null) activity.tabTitles.indexOf(tabModel) else -1
            if (index == -1) {
                activity.pendingTabId = value.tabId
                activity.pendingUrl = value.url
                activity.requestUrl(value.url)
            } else {
                val binding = activity.binding as TabPagerBinding4
                binding.pager.setCurrentItem(index, false)
            }
        } else {
            activity.pendingTabId = value.tabId
            activity.pendingUrl = value.url
            activity.requestUrl(value.url)
        }
    }
}
