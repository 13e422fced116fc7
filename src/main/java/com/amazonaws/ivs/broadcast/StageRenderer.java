package com.amazonaws.ivs.broadcast;

import java.util.List;

/**
 * With StageRenderer you receive callbacks about the connection state, new and updated remote stage participants, and the state of subscribe and publish operations.
 */

public interface StageRenderer {
    /**
     * Receive a callback when the connection state changes.
     * @param stage A reference to the Stage object related to the event.
     * @param state The new connection state.
     * @param err The error, if the state is "Disconnected", and an error occurred. Otherwise, `null`
     */
    void onConnectionStateChanged(Stage stage, Stage.ConnectionState state, BroadcastException err);

    /**
     * Receive a callback that indicates an error.
     * @param exception The BroadcastException object containing the error details.
     */
    void onError(BroadcastException exception);

    /**
     * Receive a callback that a new Stage participant joined the session.
     * @param stage A reference to the Stage object related to the event.
     * @param participantInfo Provides the details for the joined participant.
     */
    void onParticipantJoined(Stage stage, ParticipantInfo participantInfo);

    /**
     * Receive a callback that a participant permanently left the session.
     * @param stage A reference to the Stage object related to the event.
     * @param participantInfo Provides the details of the participant.
     */
    void onParticipantLeft(Stage stage, ParticipantInfo participantInfo);

    /**
     * Receive a callback for changes to participant.
     * @param stage A reference to the Stage object related to the event.
     * @param participantInfo Provides the details for the participant publishing.
     * @param publishState The publish state corresponding to the participant.
     */
    void onParticipantPublishStateChanged(Stage stage, ParticipantInfo participantInfo, Stage.PublishState publishState);
    
    /**
     * Receive a callback for changes to participant.
     * @param stage A reference to the Stage object related to the event.
     * @param participantInfo Provides the details for the participant subscribing.
     * @param subscribeState The subscribe state of the participant.
     */
    void onParticipantSubscribeStateChanged(Stage stage, ParticipantInfo participantInfo, Stage.SubscribeState subscribeState);

    /**
     * Receive a callback when new media streams sent by the participant are added.
     * @param stage A reference to the Stage object related to the event.
     * @param participantInfo Provides the details for the participant.
     * @param streams Lists the collection of streams the participant added.
     */
    void onStreamsAdded(Stage stage, ParticipantInfo participantInfo, List<StageStream> streams);

    /**
     * Receive a callback when the client removes media streams sent by the participant.
     * @param stage A reference to the Stage object related to the event.
     * @param participantInfo Provides the details for the participant.
     * @param streams Lists the collection of streams the participant removed.
     */
    void onStreamsRemoved(Stage stage, ParticipantInfo participantInfo, List<StageStream> streams);

    /**
     * Receive a callback when the client changes the `muted` state of media streams sent by the participant.  
     * @param stage A reference to the Stage object related to the event.
     * @param participantInfo Provides the details for the participant.
     * @param streams Lists the collection of streams the participant changed `muted` states.
     */
    void onStreamsMutedChanged(Stage stage, ParticipantInfo participantInfo, List<StageStream> streams);
}
