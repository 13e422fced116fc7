/*
 * A stage strategy for a participant who only watches. It never publishes, subscribes to both
 * audio and video from every participant, and returns a fresh empty stream list on each call.
 */
package com.amazonaws.ivs.broadcast;

import java.util.ArrayList;
import java.util.List;

class ViewerStrategy implements Stage.Strategy {
    public ViewerStrategy() {}

    @Override
    public boolean shouldPublishFromParticipant(
            Stage stage,
            ParticipantInfo participantInfo
    ) {
        return false;
    }

    @Override
    public Stage.SubscribeType shouldSubscribeToParticipant(
            Stage stage,
            ParticipantInfo participantInfo
    ) {
        return Stage.SubscribeType.AUDIO_VIDEO;
    }
    @Override
    public List<LocalStageStream> stageStreamsToPublishForParticipant(
            Stage stage,
            ParticipantInfo participantInfo
    ) {
        // We don't need to specify any streams if we're not publishing
        return new ArrayList<>();
    }
}
