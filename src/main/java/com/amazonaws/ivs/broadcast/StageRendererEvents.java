package com.amazonaws.ivs.broadcast;

import java.util.List;

/**
 * A wrapper class that provides empty method stubs for renderer events.
 */
public abstract class StageRendererEvents {
  /**
   * Invoked when a participant joins the Stage.
   *
   * @param stage the affected Stage.
   * @param participantInfo the participant info.
   */
  public static void onParticipantJoined(StageRenderer renderer, Stage stage, ParticipantInfo participantInfo) {};

  /**
   * Invoked when a participant leaves the Stage.
   *
   * @param stage the affected Stage.
   * @param participantInfo the participant info.
   */
  public static void onParticipantLeft(StageRenderer renderer, Stage stage, ParticipantInfo participantInfo) {};

  /**
   * Invoked when the publish state of a participant has changed.
   *
   * @param stage the affected Stage.
   * @param participantInfo the affected participant.
   * @param publishState the new publish state of the participant.
   */
  public static void onParticipantPublishStateChanged(StageRenderer renderer, Stage stage, ParticipantInfo participantInfo, Stage.PublishState publishState) {};

  /**
   * Invoked when the subscribe state of a participant has changed.
   *
   * @param stage the affected Stage.
   * @param participantInfo the affected participant.
   * @param subscribeState the new subscribe state of the participant.
   */
  public static void onParticipantSubscribeStateChanged(StageRenderer renderer, Stage stage, ParticipantInfo participantInfo, Stage.SubscribeState subscribeState){};

  /**
   * Invoked when the connection state to a stage changes.
   *
   * @param stage the affected Stage.
   */
  public static void onConnectionStateChanged(StageRenderer renderer, Stage stage, Stage.ConnectionState state, BroadcastException exception) {};

  /**
   * Invoked when one or more streams are added to a participant.
   *
   * @param stage the affected Stage.
   */
  public static void onStreamsAdded(StageRenderer renderer, Stage stage, ParticipantInfo participantInfo, List<StageStream> streams) {};

  /**
   * Invoked when one or more streams are removed from a participant.
   *
   * @param stage the affected Stage.
   */
  public static void onStreamsRemoved(StageRenderer renderer, Stage stage, ParticipantInfo participantInfo, List<StageStream> streams) {};

  /**
   * Invoked when an error is encountered.
   *
   * @param exception the error.
   */
  public static void onError(StageRenderer renderer, BroadcastException exception) {};

  /**
   * Invoked when one or more streams for a participant have changed.
   *
   * @param stage the affected Stage.
   */
  public static void onStreamsChanged(StageRenderer renderer, Stage stage, ParticipantInfo participantInfo, List<StageStream> streams) {};
}
