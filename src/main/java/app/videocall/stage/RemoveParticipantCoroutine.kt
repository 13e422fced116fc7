package app.videocall.stage

import com.amazonaws.ivs.broadcast.ParticipantInfo
import `in`.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel

/**
 * Only the id and tile are dropped; mixer slots and stream maps keep their entries.
 */
fun StageViewModel.removeParticipant(participantInfo: ParticipantInfo) {
    val participantId = participantInfo.participantId
    participantIds.remove(participantId)
    val tile = participantTiles.remove(participantId)

    tile?.let { tileRemoved.P(it) }


}
