package app.tasks

import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.views.SnappingRecyclerView
import app.binding.ToolbarScreenBinding

/**
 * Delayed task of the podcast screen, told apart by [kind]; 24 brings the speed picker, once its
 * row is laid out, to the saved speed position.
 */
class ControlsHideTask(private val activity: PodCastListActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            24 -> ((activity.binding as ToolbarScreenBinding).adContainer.playbackSpeedRecyclerView as SnappingRecyclerView)
                .smoothScrollToPosition(activity.selectedSpeedPosition)
        }
    }
}
