/*
 * Per-participant state record whose fields are package-visible and changed directly by callers:
 * info, streams, desired subscribe type, publish and subscribe states, and mute flags.
 */
package com.amazonaws.ivs.broadcast;

import java.util.ArrayList;
import java.util.List;

class StageParticipant {
    ParticipantInfo info;
    final List<StageStream> streams;
    Stage.SubscribeType desiredSubscribeType;
    Stage.PublishState publishState;
    boolean hasReportedPublishStateAtLeastOnce;
    Stage.SubscribeState subscribeState;
    boolean audioMuted;
    boolean videoStopped;

    /**
     * Starts not published, not subscribed, with NONE desired and an empty stream list; both mute
     * flags start false by Java default.
     */
    public StageParticipant(ParticipantInfo info) {
        this.info = info;
        streams = new ArrayList<>();
        desiredSubscribeType = Stage.SubscribeType.NONE;
        publishState = Stage.PublishState.NOT_PUBLISHED;
        hasReportedPublishStateAtLeastOnce = false;
        subscribeState = Stage.SubscribeState.NOT_SUBSCRIBED;
    }

    /**
     * Both capability checks return false while info is null, so a participant without info can
     * neither publish nor subscribe.
     */
    public boolean canPublish() {
        if (info == null) {
            return false;
        }
        return info.capabilities.contains(ParticipantInfo.Capabilities.PUBLISH);
    }

    public boolean canSubscribe() {
        if (info == null) {
            return false;
        }
        return info.capabilities.contains(ParticipantInfo.Capabilities.SUBSCRIBE);
    }
}
