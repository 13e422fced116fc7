package runnables

import `in`.quaralix.prep.ui.component.search.SearchActivity

/**
 * Delayed view-state update posted by a screen after its setup; kind 19 is the search screen,
 * which then shows its search bar state (nothing loading, no results yet).
 */
class ProgressUpdateRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            19 -> {
                val activity = target as SearchActivity
                if (!activity.isFinishing) activity.updateViewVisibility(false, false, false, false, false)
            }
        }
    }
}
