/*
 * Receives IVS stage callbacks and mirrors them into StageViewModel. Connection changes drive
 * joinedState and participant clearing, and joins and leaves keep the participants map. Publish
 * changes refresh each participant's data and tile label. Stream add, remove and mute events
 * update mute flags and queue tile changes on the UI thread, and each of these ends with
 * syncMuteState. Analytics and subscribe-state events are ignored.
 */
package app.videocall.stage

import app.ui.util.UiUtils
import com.amazonaws.ivs.broadcast.AnalyticsStageRenderer
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.ParticipantInfo
import com.amazonaws.ivs.broadcast.Stage
import com.amazonaws.ivs.broadcast.StageStream
import `in`.quaralix.prep.data.dto.videocall.models.ParticipantData
import `in`.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel

class StageEventListener(val viewModel: StageViewModel) : AnalyticsStageRenderer{
    override fun onAnalyticsEvent(name: String, properties: String) {

    }
    override fun onConnectionStateChanged(
        stage: Stage,
        connectionState: Stage.ConnectionState,
        exception: BroadcastException?
    ) {
        // Errors are passed to onError before the new state is handled.
        exception?.let {
            onError(it)
        }

        when (connectionState) {
            // postValue lets this callback update the LiveData from any thread.
            Stage.ConnectionState.CONNECTED -> viewModel.joinedState.postValue(true)
            Stage.ConnectionState.CONNECTING -> {}
            Stage.ConnectionState.DISCONNECTED ->{
                // Participants are cleared before joinedState goes false, so observers already see
                // an empty map.
                viewModel.clearParticipants()
                viewModel.joinedState.postValue(false)
            }
            else ->{}
        }

        if(connectionState == Stage.ConnectionState.DISCONNECTED) {

            // The stage asks the strategy again, so a rejoin publishes and subscribes afresh.
            UiUtils.launchOnUi { viewModel.stage?.refreshStrategy() }
        }
    }

    override fun onParticipantJoined(stage: Stage, participantInfo: ParticipantInfo) {
        val participantId = participantInfo.participantId

        // The strategy reads back a stored subscribe type. A participant with no entry yet gets
        // AUDIO_VIDEO.
        val shouldSubscribe = viewModel.strategy.shouldSubscribeToParticipant(stage, participantInfo)
        val participantData = ParticipantData(
            shouldSubscribe,
            false,
            false,
            false,
            participantInfo
        )
        // A repeated join for the same id replaces the earlier entry, resetting its flags to
        // false.
        viewModel.participants.put(participantId, participantData)

    }

    override fun onParticipantLeft(stage: Stage, participantInfo: ParticipantInfo) {
        viewModel.participants.remove(participantInfo.participantId)
    }

    override fun onParticipantPublishStateChanged(
        stage: Stage, participantInfo: ParticipantInfo,
        state: Stage.PublishState
    ) {

        // A participant with no entry is skipped here, but its tile label is still set below.
        val participantData = viewModel.participants[participantInfo.participantId]
        participantData?.let {
            // Because the strategy returns any stored type, this keeps the existing value unless
            // the stored type was null.
            it.subscribeType = viewModel.strategy.shouldSubscribeToParticipant(stage, participantInfo)
            it.publishing = (state == Stage.PublishState.PUBLISHED)
            it.info = participantInfo
        }

        // The local participant's tile is stored under "default"
        if(participantInfo.isLocal) {
            viewModel.participantViews["default"]?.setLabel("You ("+ participantInfo.participantId + ")")
        } else {
            viewModel.participantViews[participantInfo.participantId]?.setLabel(
                participantInfo.participantId)
        }
    }

    override fun onParticipantSubscribeStateChanged(
        stage: Stage, participantInfo: ParticipantInfo,
        state: Stage.SubscribeState
    ) {
    }

    override fun onStreamsAdded(
        stage: Stage,
        participantInfo: ParticipantInfo,
        streams: List<StageStream>
    ) {
        for (stream in streams) {

            val participantId = participantInfo.participantId
            // Local streams get no tile from here; only remote ones go through addParticipant.
            if(!participantInfo.isLocal) {
                // Tile changes run on the UI thread, so they may land after the mute sync
                // below has run.
                UiUtils.launchOnUi {
                    viewModel.addParticipant(participantInfo, stream)
                }
            }

            // Every stream, local or remote, gets a listener holding its type.
            stream.setListener(
                StageStreamListener(
                    participantId,
                    stream.getStreamType()
                )
            )

        }

        // Mute state is synced once for the whole batch, after the loop.
        StageViewModel.syncMuteState(viewModel, participantInfo.participantId)
    }

    override fun onStreamsMutedChanged(
        stage: Stage,
        participantInfo: ParticipantInfo,
        streams: List<StageStream>
    ) {
        val participantId = participantInfo.participantId
        for (stream in streams) {

            // Streams from a participant with no entry change nothing.
            val participantData: ParticipantData? = viewModel.participants[participantId]
            participantData?.let {
                if (stream.streamType == StageStream.Type.AUDIO) {
                    it.audioMuted = stream.muted
                } else if (stream.streamType == StageStream.Type.VIDEO) {
                    it.videoMuted = stream.muted
                }
            }
        }

        StageViewModel.syncMuteState(viewModel, participantInfo.participantId)
    }

    override fun onStreamsRemoved(
        stage: Stage,
        participantInfo: ParticipantInfo,
        streams: List<StageStream>
    ) {
        for (stream in streams) {
            // Only remote non-audio streams remove the tile. Losing audio alone keeps the tile in
            // place.
            if(!participantInfo.isLocal && stream.streamType != StageStream.Type.AUDIO) {
                UiUtils.launchOnUi {
                    viewModel.removeParticipant(participantInfo)
                }
            }
        }

        StageViewModel.syncMuteState(viewModel, participantInfo.participantId)
    }


    /**
     * Reached both from the stage and from onConnectionStateChanged when a state change carries an
     * exception; the trace is printed.
     */
    override fun onError(exception: BroadcastException) {
        UiUtils.launchOnUi { }
        exception.printStackTrace()
    }
}
