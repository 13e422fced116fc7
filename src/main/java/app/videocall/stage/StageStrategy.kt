/*
 * Stage strategy that answers the IVS stage's publish and subscribe questions from StageViewModel
 * state. Publishing follows the view model's shouldPublish flag for every participant. The
 * subscribe type comes from the participant's stored data. The streams published are whichever of
 * imageStream and audioStream are set.
 */
package app.videocall.stage

import com.amazonaws.ivs.broadcast.LocalStageStream
import com.amazonaws.ivs.broadcast.ParticipantInfo
import com.amazonaws.ivs.broadcast.Stage
import `in`.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel

class StageStrategy(viewModel: StageViewModel) : Stage.Strategy {
    /**
     * Assigned once in init; every answer reads live values from this view model.
     */
    val viewModel : StageViewModel



    init {
        this.viewModel = viewModel
    }

    override fun shouldPublishFromParticipant(
        stage: Stage,
        participantInfo: ParticipantInfo
    ): Boolean {
        // The same answer is given whichever participant is asked about.
        return viewModel.shouldPublish
    }

    override fun shouldSubscribeToParticipant(
        stage: Stage,
        participantInfo: ParticipantInfo
    ): Stage.SubscribeType {
        // Falls back to audio and video when no subscribe type is stored
        val le = viewModel.participants.get(participantInfo.participantId)
        if ((le != null) && (le.subscribeType != null))
            return le.subscribeType!!
        else
            return Stage.SubscribeType.AUDIO_VIDEO
    }

    override fun stageStreamsToPublishForParticipant(
        stage: Stage,
        participantInfo: ParticipantInfo
    ): MutableList<LocalStageStream?> {
        // The image stream goes first, then audio; with neither set, an empty list is returned.
        val streams: MutableList<LocalStageStream?> =
            ArrayList()
        if (viewModel.imageStream != null) streams.add(viewModel.imageStream)
        if (viewModel.audioStream != null) streams.add(viewModel.audioStream)
        return streams
    }
}
