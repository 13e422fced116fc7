package app.galtedor.player

import `in`.quaralix.prep.data.dto.playerview.OfflineNoteTime
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity

/**
 * Handles an offline-note event on the IVS player screen: the player seeks to the note's
 * position (the IVS twin of app.playerview.OfflineNoteTimeSaver).
 */
class OfflineNoteSeekHandler(private val activity: GalteDorPlayerActivity) {
    suspend operator fun invoke(value: Any?) {
        val noteTime = value as OfflineNoteTime
        activity.player.seekTo(noteTime.postion)
    }
}
