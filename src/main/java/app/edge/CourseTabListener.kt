/*
 * Switches the live-sessions pager and top panel as course tabs are selected. Tab 0, and any class
 * whose third field is not 7.0, enables the pager and shows the panel, but only when the activity
 * has a side panel. A class of type 7.0 disables the pager and hides the panel.
 */
package app.edge

import android.view.View

import app.binding.TabPagerBinding5 as LiveSessionsBinding

import com.google.android.material.tabs.TabLayout

import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity

class CourseTabListener( val activity : EdgeLiveAllSessionsActivity, val courseDescription: LiveCourseDescriptionModel, ) : TabLayout.OnTabSelectedListener {
    /**
     * Only selection matters; unselecting a tab does nothing.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabSelected(tab: TabLayout.Tab) {
        try {
            // Without a side panel, tab 0 changes nothing, so the pager and panel keep whatever
            // state the previous tab left.
            if (tab.position == 0) {
                if (activity.hasSidePanel) {
                    val pager = (activity.binding() as LiveSessionsBinding).vpLiveAllSessions
                    EdgeLiveAllSessionsActivity.setPagerEnabled(activity, pager,true)
                    (activity.binding() as LiveSessionsBinding).topPanel.visibility = View.VISIBLE
                }
            } else {
                // Tabs after 0 map to classinfo[position - 1], whose third item is read as a
                // Double: tab 3 reads classinfo[2][2]. A null classinfo or entry makes the cast
                // throw, and the catch below prints it and leaves the views unchanged.
                val classinfo = courseDescription.classinfo
                val type = classinfo?.get(tab.position - 1)?.get(2) as Double
                when(type) {
                    7.0 -> {
                        val DEFAULT_TAB = EdgeLiveAllSessionsActivity.INITIAL_STATE
                        val pager = (activity.binding() as LiveSessionsBinding).vpLiveAllSessions
                        EdgeLiveAllSessionsActivity.setPagerEnabled(activity, pager,false)
                        (activity.binding() as LiveSessionsBinding).topPanel.visibility = View.GONE
                    }
                    else -> {
                        if (activity.hasSidePanel) {
                            val pager = (activity.binding() as LiveSessionsBinding).vpLiveAllSessions
                            EdgeLiveAllSessionsActivity.setPagerEnabled(activity, pager,true)
                            (activity.binding() as LiveSessionsBinding).topPanel.visibility = View.VISIBLE
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reselecting a tab does nothing, so the state set at selection stays.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
