/*
 * Extension on StageViewModel that registers one incoming stage stream for a participant, with
 * state kept in view-model maps that removeParticipant also edits. Every participant gets a mixer
 * slot named after its id. Audio streams update audioMuted and are stored in audioStreams. Video
 * streams update videoMuted, go into imageStreams and get a new participant tile showing the
 * stream's preview.
 */
package app.videocall.stage

import com.amazonaws.ivs.broadcast.AudioStageStream
import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.ImageStageStream
import com.amazonaws.ivs.broadcast.ParticipantInfo
import com.amazonaws.ivs.broadcast.StageStream
import `in`.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel

fun StageViewModel.addParticipant(participantInfo: ParticipantInfo, stream: StageStream) {
    val participantId = participantInfo.participantId

    // A slot is made only the first time an id is seen, so later streams from the same participant
    // reuse it.
    if (!mixerSlots.containsKey(participantId)) {
        val slot =
            BroadcastConfiguration.Mixer.Slot.with { slot ->
                slot.setName(
                    participantId
                )
                slot
            }
        mixerSlots.put(participantId, slot)
    }

    // A stream that is neither audio nor video only gets the mixer slot.
    if (stream.streamType == StageStream.Type.AUDIO) {
        val participantData = participants[participantId]
        if (participantData != null)
            participantData.audioMuted = stream.muted
        // The cast relies on an AUDIO-typed stream being an AudioStageStream.
        audioStreams.put(participantId, stream as AudioStageStream)
        stream.getDevice().getDescriptor().deviceId
        stream.setStatsCallback(StageStatsListener())
    }
    if (stream.streamType == StageStream.Type.VIDEO) {

        val participantData = participants[participantId]
        if (participantData != null)
            participantData.videoMuted = stream.muted
        imageStreams.put(participantId, stream as ImageStageStream)
        val preview = stream.getPreview()
        // A participant that already has a tile gets it replaced
        if(previewKeys.contains(participantId)) {
            // The old tile is moved into audioPool rather than discarded.
            val tile = participantViews.remove(participantId)
            tile?.let { audioPool.add(it) }
        } else {
            previewKeys.add(participantId)
        }
        // A new tile is built for every video stream and added to cameraPool as well as
        // participantViews.
        val tile = createParticipantView(participantId)
        participantViews.put(participantId, tile)
        cameraPool.add(tile)
        tile.setPreview(preview)

    }
}
