package `in`.quaralix.prep.data.dto.videocall.models

import com.amazonaws.ivs.broadcast.ParticipantInfo
import com.amazonaws.ivs.broadcast.Stage

/** What the stage knows of one participant: what to receive from them, and their stream states. */
data class ParticipantData(
    var subscribeType: Stage.SubscribeType?,
    var publishing: Boolean,
    var audioMuted: Boolean,
    var videoMuted: Boolean,
    var info: ParticipantInfo
)
