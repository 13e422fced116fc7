/*
 * Collects AppDispatchers.events through an IndexedFlow built with 29 and hands each value to an
 * EdgeLiveTodayRefresh for the activity.
 */
package app.edge

import app.currentaffairs.IndexedFlow
import app.events.AppDispatchers

import `in`.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity

import kotlinx.coroutines.flow.collectLatest

suspend fun delayedLoadCoroutine(activity: EdgeLiveTodayClassListActivity) {
    // collectLatest cancels a refresh still running when a newer value arrives.
    @Suppress("UNCHECKED_CAST")
    IndexedFlow(AppDispatchers.events, 29).collectLatest(EdgeLiveTodayRefresh(activity, null) as suspend (Any?) -> Unit)
}
