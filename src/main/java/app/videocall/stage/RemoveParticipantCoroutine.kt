/*
 * Drops the participant's preview key and tile, moving any removed tile into audioPool; stored
 * streams and mixer slots stay.
 */
package app.videocall.stage

import com.amazonaws.ivs.broadcast.ParticipantInfo
import `in`.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel

fun StageViewModel.removeParticipant(participantInfo: ParticipantInfo) {
    val participantId = participantInfo.participantId
    previewKeys.remove(participantId)
    val tile = participantViews.remove(participantId)

    tile?.let { audioPool.add(it) }


}
