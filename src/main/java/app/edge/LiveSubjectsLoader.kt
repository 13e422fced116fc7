/*
 * Fills the activity's sessionTabs from the first element of each classinfo entry and its subjects
 * list from the overview blocks, then calls loadSessions. isTabAvailable records whether the tab
 * parsing succeeded and is passed on. The last loadSessions argument is true after a clean parse
 * and false when subject parsing throws. With no overview blocks, loadSessions is not called at
 * all.
 */
package app.edge

import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import kotlin.jvm.internal.Ref

internal suspend fun liveSubjectsLoader(live_classinfo: LiveCourseDescriptionModel, isTabAvailable: Ref.BooleanRef, liveAllSessionsActivity: EdgeLiveAllSessionsActivity) {
    try {
        val classinfo = live_classinfo.classinfo
        if (classinfo != null) {
            // Each entry's first element must be a String; a failure keeps the tabs already added
            // and marks tabs as unavailable, while a null classinfo still counts as available.
            for (o in classinfo) liveAllSessionsActivity.sessionTabs.add(o[0] as String)
        }
        isTabAvailable.element = true
    } catch (e: Exception) {
        e.printStackTrace()
        isTabAvailable.element = false
    }
    try {
        var topContent: List<*>? = emptyList<Any>()
        val blocks = live_classinfo.overview?.blocks
        if (blocks != null) {
            var bottomContent: List<*>? = topContent
            for (courseOverviewModel in blocks) {
                // A later block of the same type replaces an earlier one; the casts check only
                // that the data is a List, not the element types.
                if ("subjects" == courseOverviewModel.type) topContent = courseOverviewModel.data as List<Any>
                else if ("allsessions" == courseOverviewModel.type) bottomContent = courseOverviewModel.data as List<Any>
            }

            // "All Subjects" is added when the allsessions data is non-empty, or when it is empty
            // but subjects data exists; it is left out only when both are empty.
            if (bottomContent.isNullOrEmpty()) {
                if (!topContent.isNullOrEmpty()) liveAllSessionsActivity.subjects.add("All Subjects")
            } else {
                liveAllSessionsActivity.subjects.add("All Subjects")
            }
            if (!topContent.isNullOrEmpty()) {
                for (o in topContent) {
                    // Each entry's first string is a subject name, and names already in the list
                    // are skipped, so repeated subjects appear once.
                    if (!liveAllSessionsActivity.subjects.contains((o as List<String>)[0]))  liveAllSessionsActivity.subjects.add(o[0])
                }
            }
            EdgeLiveAllSessionsActivity.loadSessions(live_classinfo, liveAllSessionsActivity, isTabAvailable.element, true)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Reached when any cast or access above throws, so the sessions still load, with false and
        // whatever tabs and subjects were added before the failure.
        EdgeLiveAllSessionsActivity.loadSessions(live_classinfo, liveAllSessionsActivity, isTabAvailable.element, false)
    }
}
