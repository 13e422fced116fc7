/*
 * Stage strategy that publishes from every participant and subscribes to each one's audio and
 * video. Each call returns a new, empty list of local streams to publish.
 */
package com.amazonaws.ivs.broadcast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

class ChatStrategy implements Stage.Strategy {
    @Override
    public boolean shouldPublishFromParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participantInfo) {
        return true;
    }
    @Override
    public Stage.SubscribeType shouldSubscribeToParticipant(@NonNull Stage stage, @NonNull ParticipantInfo info) {
        return Stage.SubscribeType.AUDIO_VIDEO;
    }
    @Override
    public List<LocalStageStream> stageStreamsToPublishForParticipant(@NonNull Stage stage, @NonNull ParticipantInfo info) {
        return new ArrayList<>();
    }
}
