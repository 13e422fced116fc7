/*
 * Stage strategy that publishes no local streams and subscribes to no participant, yet accepts
 * publishing from every participant. Each method ignores its arguments and returns a fixed answer.
 */
package com.amazonaws.ivs.broadcast;

import java.util.ArrayList;
import java.util.List;

class BroadcastStrategy implements Stage.Strategy {
    @Override
    public List<LocalStageStream> stageStreamsToPublishForParticipant(Stage stage, ParticipantInfo participantInfo) {
        return new ArrayList<>();
    }

    @Override
    public boolean shouldPublishFromParticipant(Stage stage, ParticipantInfo participantInfo) {
        return true;
    }

    @Override
    public Stage.SubscribeType shouldSubscribeToParticipant(Stage stage, ParticipantInfo participantInfo) {
        return Stage.SubscribeType.NONE;
    }
}
