package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stage represents the room that the broadcaster connects to. Stage events are delivered to the registered
 * {@link StageRenderer}s on the main thread.
 * <p>
 * @see StageRenderer
 *
 */
@SuppressWarnings("unused")
public class Stage implements Releasable {

    static {
        Platform.loadBroadcastLibrary();
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One shared Runnable instance so removeCallbacks can cancel an already-queued cleanup before
     * posting again; at most one cleanup is pending at a time.
     */
    private static final Runnable mainCleanRunnable = Stage::cleanupOnMainThread;
    /**
     * Collapses repeated requests into one native cleanup on the main thread.
     */
    private static void callCleanupOnMainThread() {
        mainHandler.removeCallbacks(mainCleanRunnable);
        mainHandler.post(mainCleanRunnable);
    }
    private static native void cleanupOnMainThread();

    /**
     * Stage Interface which allows the user of the SDK to manage what a broadcaster should publish and which
     * participants they are interested in subscribing to.
     *
     */
    public interface Strategy {
        /**
         * Determines if a local participant should publish to the stage or not.
         * 
         * @param stage Stage the participant will publish to
         * @param participant Participant information retrieved from the stage service
         * @return true if the participant should be actively publishing to the stage otherwise false.
         */
        boolean shouldPublishFromParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participant);

        /**
         * SubscribeType defines if a participant should be subscribed to the stage or not.
         *
         * @param stage Stage that is requesting the subscribe type.
         * @param participantInfo This includes the participantId and whether the participant is local.
         * @return Typed subscribe type i.e audio video, audio only.
         */
        public SubscribeType shouldSubscribeToParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participantInfo);

        /**
         * If "shouldPublishFromParticipant" is true for the given participant, this is the stream / list of streams
         * which get published to the stage. These streams are reported to the {@link StageRenderer}s
         * as the participant's streams.
         * <p>
         * Maximum size of list is limited to 2 (1 audio and 1 video stream).
         *
         * @param stage Stage that is requesting LocalStageStream objects for the publish state
         * @param participantInfo This includes the participantId and whether the participant is local.
         * @return List of {@link ImageLocalStageStream} and {@link AudioLocalStageStream} that are desired to be published.
         */
        public List<LocalStageStream> stageStreamsToPublishForParticipant(@NonNull Stage stage, @NonNull ParticipantInfo participantInfo);
    }

    /**
     * SubscribeType defines if a participant should be subscribed to or not.
     *
     */
    public enum SubscribeType {
        /**
         * Indicates the participant should not be subscribed to.
         */
        NONE,
        /**
         * The participant is subscribed to and its video is paused.
         */
        AUDIO_ONLY,
        /**
         * The participant is subscribed to with audio and video.
         */
        AUDIO_VIDEO
    };

    /**
     * The ConnectionState informs you as to whether you are connected to the stage.
     *
     */
    public enum ConnectionState {
        /**
         * Indicates the stage is currently disconnected from the stage
         */
        DISCONNECTED,

        /**
         * Sdk is attempting to join the stage.
         */
        CONNECTING,

        /**
         * Sdk is connected to the stage
         */
        CONNECTED,
    };

    /**
     * SubscribeState describes the subscribe lifecycle for another participant.
     *
     */
    public enum SubscribeState {
        /**
         * Not subscribed to the participant.
         */
        NOT_SUBSCRIBED,

        /**
         * SDK is currently attempting to subscribe to the participant
         */
        ATTEMPTING_SUBSCRIBE,

        /**
         * Successfully subscribed to the participant.
         */
        SUBSCRIBED
    };

    /**
     * PublishState describes the publish lifecycle for a participant.
     *
     */
    public enum PublishState {
        /**
         * Not publishing to the stage.
         */
        NOT_PUBLISHED,

        /**
         * The participant is attempting to publish to the stage.
         */
        ATTEMPTING_PUBLISH,

        /**
         * The participant is currently publishing to the stage.
         */
        PUBLISHED,
    };

    /**
     * Session bound to the stage's native handle that keeps the {@link StageAudioManager} informed
     * about the devices being published.
     */
    public static class SessionWrapper extends Session {
        /**
         * The session is built without a listener and bound to the stage's native handle, so
         * devices attached through it belong to this stage.
         */
        public SessionWrapper(@NonNull Context context, long handle) {
            // Null for callbacks.
            super(context, null);
            this.handle = handle;
        }

        /**
         * Each device attached for publishing is also registered with the shared audio manager so
         * it knows which devices are being published.
         */
        public void attachDevice(@NonNull Device device) {
            super.attachDevice(device);

            final StageAudioManager audioManager = StageAudioManager.getInstance(context);
            audioManager.registerPublishAudioDevice(device.getDescriptor());
        }

        public void detachDevice(@NonNull Device device) {
            super.detachDevice(device);

            final StageAudioManager audioManager = StageAudioManager.getInstance(context);
            audioManager.deregisterPublishAudioStream(device.getDescriptor());
        }

        public void exchangeDevices(@NonNull Device oldDevice,
                                    @NonNull Device.Descriptor newDescriptor,
                                    @Nullable TypedLambda<Device> callback) {

            // The new descriptor is registered before the old one is deregistered, so the audio
            // manager always has a publishing device registered while the exchange goes on. If the
            // superclass call throws, neither registration changes.
            super.exchangeDevices(oldDevice, newDescriptor, callback);

            final StageAudioManager audioManager = StageAudioManager.getInstance(context);
            audioManager.registerPublishAudioDevice(newDescriptor);
            audioManager.deregisterPublishAudioStream(oldDevice.getDescriptor());
        }

        public native void releaseImpl(long handle);
    }

    private static final String TAG = "Stage";
    private native long instantiate(@NonNull Context context, @NonNull String appName,
                                    @NonNull StageConfiguration configuration,
                                    @NonNull String logLevel);
    private native void joinImpl(long handle, String token) throws BroadcastException;
    private native boolean publishImpl(long handle);
    private native void unpublishImpl(long handle);
    private native void leaveImpl(long handle);
    private native void audioRouteChangedImpl(long handle, AudioRouteInfo[] routeInfo);
    private native void setVoiceCommunicationImpl(long stage, boolean enabled);
    private native boolean subscribeImpl(long handle, String participantId);
    private native void unsubscribeImpl(long handle, String participantId);
    private native void resumeVideoImpl(long handle, String participantId);
    private native void pauseVideoImpl(long handle, String participantId);

    /**
     * Currently active connection state of the stage.
     */
    private ConnectionState connectionState = ConnectionState.DISCONNECTED;

    /**
     * Handler on the main looper on which all stage events are processed.
     */
    private final Handler handler;

    /**
     * Token is the current stage token the user is connected to.
     */
    private final String token;

    /**
     * Strategy describes what should be published and if other participants should be subscribed to.
     */
    private Strategy strategy;

    /**
     * Map of current participants in the stage keyed by participant id.
     */
    private final Map<String, StageParticipant> participantsMap;
    private final StageAudioManager stageAudioManager;

    /**
     * List of renderers that receive different stage events.
     */
    private final List<StageRenderer> renderers;

    private final AtomicBoolean closed;

    private final SessionWrapper session;

    private long handle;

    /**
     * Construct a new stage session.
     *
     * @param context Application's context. Preferably application context. This is the context that stage will use to integrate with the device.
     * @param token Participant token used for connecting to the stage
     * @param strategy A strategy callback implemented by the user. At any point in time there is only one strategy for the stage. It can be replaced with {@link Stage#replaceStrategy}.
     */
    public Stage(@NonNull Context context, @NonNull String token, @NonNull Stage.Strategy strategy) {
        Analytics.setup(context);
        // From API 28 the handler posts asynchronous messages, which are not held back by sync
        // barriers on the main looper; older versions fall back to a normal main-looper handler.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = Handler.createAsync(Looper.getMainLooper());
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
        closed = new AtomicBoolean();
        stageAudioManager = StageAudioManager.getInstance(context);
        // Registration here is paired with deregisterStageObject in runRelease; a Stage that is
        // never released stays registered with the shared audio manager.
        stageAudioManager.registerStageObject(this);

        StageConfiguration configuration = new StageConfiguration();
        BroadcastConfiguration.LogLevel logLevel = BroadcastConfiguration.LogLevel.DEBUG;
        Logging.setLogLevel(logLevel.systemLogLevel());

        // The native stage must exist before the session, because SessionWrapper is bound to this
        // handle.
        this.handle = instantiate(context, context.getPackageName(), configuration, logLevel.toString().toLowerCase());
        participantsMap = new HashMap<String, StageParticipant>();
        session = new SessionWrapper(context, handle);
        renderers = new CopyOnWriteArrayList<StageRenderer>();
        this.token = token;
        this.strategy = strategy;

        // The mixer must be initialized here because updateStreamsToPublish binds each attached
        // device to the mixer's "default" slot.
        session.initMixer();
        session.initDeviceCallbacks();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // A handle of 0 means runRelease has already finished. release() is still guarded by
            // the closed flag, so it runs at most once whether it is called by the user or by the
            // finalizer.
            if (handle != 0) {
                Logging.e("Stage not released, releasing from finalizer");
                release();
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * Join the stage. The stage will attempt to connect using the token and strategy provided when constructing the stage
     *
     */
    public void join() throws BroadcastException {
        // join must be called on the main looper thread; from any other thread it throws instead
        // of being posted.
        verifyOnHandler();
        if (handle == 0) {
            throw new BroadcastException(TAG, ErrorType.ERROR_INVALID_STATE, -1, "Calling join after Stage is destroyed", true);
        }

        Logging.d("Stage: Join");

        joinImpl(handle, token);
        // The audio manager is told only after joinImpl returns, so a join that throws never
        // starts stage audio.
        stageAudioManager.onJoinStarted(this);
    }

    /**
     * Leaves the stage.
     */
    public void leave() {
        runOnHandlerIfNeeded(this::runLeave);
    }

    /**
     * Represents an event on the SDK, it can range from analytic to information events.
     *
     * @param eventName Name of the event.
     * @param eventValue An optional value of the event
     */
    private void onAnalyticsEvent(@NonNull String eventName, @Nullable String eventValue) {
        // Native callbacks may arrive on any thread; each one is posted to the main handler so all
        // stage state is read and changed on one thread.
        handler.post(() -> runAnalyticsEvent(eventName, eventValue));
    }

    /**
     * The connection state has been changed for the local participant. The stage will indicate the participant is
     * attempting to connect or is connected to the stage.
     *
     * @param state State the local participant is now in.
     * @param err If an error has caused the state change i.e connection lost for some reason this parameter will be populated
     *            indicating the error
     */
    private void onConnectionStateChanged(@NonNull ConnectionState state, @Nullable BroadcastException err) {
        handler.post(() -> runConnectionStateChanged(state, err));
    }

    private void onError(@NonNull BroadcastException exception) {
        handler.post(() -> runError(exception));
    }

    /**
     * The local participant has joined the stage. If the strategy allows it, the local participant starts publishing.
     *
     * @param participantInfo The information about the local participant.
     */
    private void onJoinedStage(@NonNull ParticipantInfo participantInfo) {
        handler.post(() -> joinedStageCallback(participantInfo));
    }

    private void onLocalAudioStats(@NonNull String participantId, @NonNull LocalAudioStats stats) {
        handler.post(() -> localAudioStatsCallback(participantId, stats));
    }

    /**
     * The mute state of the local participant has changed.
     *
     * @param participantInfo Local participant mute API called
     * @param audioMuted If the audio stream for the participant is muted
     * @param videoMuted If the video stream for the participant is muted
     */
    private void onLocalParticipantMuted(@NonNull ParticipantInfo participantInfo, boolean audioMuted, boolean videoMuted) {
        handler.post(() -> runOnLocalParticipantMuted(participantInfo, audioMuted, videoMuted));
    }

    private void onLocalVideoStats(@NonNull String participantId, @NonNull LocalVideoStats[] stats) {
        handler.post(() -> localVideoStatsCallback(participantId, stats));
    }

    /**
     * A new participant has joined the stage. This is the new participant joining the stage and not the local participant
     * joining the stage.
     *
     * @param participantInfo The new participant's information. Such as:
     *                        <ul>participant id</ul>
     *                        <ul>if they are local to the stage i.e is the local participant</ul>
     */
    private void onParticipantJoined(@NonNull ParticipantInfo participantInfo) {
        handler.post(() -> participantJoinedCallback(participantInfo));
    }

    /**
     * A participant has left the stage.
     *
     * @param participantId the participant identifier of the participant who is no longer available
     */
    private void onParticipantLeft(@NonNull String participantId) {
        handler.post(() -> participantLeftCallback(participantId));
    }

    /**
     * The state of the participant has changed.
     *
     * @param participantId the participant identifier of the participant
     * @param participantState the state the participant is in
     * @param audioMuted whether the audio stream of the participant is muted
     * @param videoStopped whether the video stream of the participant is muted
     */
    private void onParticipantStateChanged(@NonNull String participantId,
                                          @NonNull PublishState participantState,
                                          boolean audioMuted,
                                          boolean videoStopped) {
        handler.post(() -> runOnParticipantStateChanged(participantId, participantState, audioMuted, videoStopped));
    }

    /**
     * The subscribe state has been set or changed. Subscribe state will be one of the following.
     * <ul>Not subscribed</ul>
     * <ul>Attempting to subscribe</ul>
     * <ul>Subscribed</ul>
     */
    private void onParticipantSubscribeStateChanged(@NonNull String participantId, @NonNull SubscribeState state) {
        handler.post(() -> participantSubscribeStateChangedCallback(participantId, state));
    }

    /**
     * The publish state for the local participant has been changed. Publish state of a local participant will be one of
     * the following.
     * <ul>Not published</ul>
     * <ul>Attempting to publish</ul>
     * <ul>Published</ul>
     *
     * @param publishState State the local participant is now in.
     */
    private void onPublishStateChanged(@NonNull PublishState publishState) {
        handler.post(() -> publishStateChangedCallback(publishState));
    }

    /**
     * Audio and Video RTC stats for a given participant.
     *
     * @param participantId If this is a local participant the Id will match the local; otherwise the ID represents
     *                      a remote participant.
     * @param trackType If the stats are derived from Audio (true) or Video (false).
     * @param stats Map containing the raw stats that are published.
     */
    private void onRTCStats(@NonNull String participantId, boolean trackType, @NonNull Map<String, Map<String, String>> stats) {
        handler.post(() -> rtcStatsCallback(participantId, trackType, stats));
    }

    private void onRemoteAudioStats(@NonNull String participantId, @NonNull RemoteAudioStats stats) {
        handler.post(() -> remoteAudioStatsCallback(participantId, stats));
    }

    private void onRemoteVideoStats(@NonNull String participantId, @NonNull RemoteVideoStats stats) {
        handler.post(() -> remoteVideoStatsCallback(participantId, stats));
    }

    /**
     * Streams that have been added to the stage session.
     *
     * @param participantId the participant identifier of the participant the stage streams belong to.
     * @param streams Array of added streams.
     */
    private void onStreamsAdded(@NonNull String participantId, @NonNull StageStream[] streams) {
        handler.post(() -> streamsAddedCallback(participantId, streams));
    }

    /**
     * Streams that have been removed from the stage session.
     *
     * @param participantId the participant identifier of the participant the stage streams belong to.
     * @param streams Array of removed streams.
     */
    private void onStreamsRemoved(@NonNull String participantId, @NonNull StageStream[] streams) {
        handler.post(() -> streamsRemovedCallback(participantId, streams));
    }

    /**
     * Re-evaluates the strategy for all participants. This may trigger {@link StageRenderer#onStreamsAdded}
     * for new streams and {@link StageRenderer#onStreamsRemoved} for old streams of the local participant.
     * <p>
     * It is up to the user to compare the streams to see which specific stream has changed.
     *
     */
    public void refreshStrategy() {
        runOnHandlerIfNeeded(this::runRefreshStrategy);
    }

    /**
     * Set a new strategy to use with the current stage session. This may trigger {@link StageRenderer#onStreamsAdded}
     * for new streams and {@link StageRenderer#onStreamsRemoved} for old streams of the local participant.
     * This call also updates the subscriptions to other participants according to the strategy.
     * <p>
     * It is up to the user to compare the streams to see which specific stream has changed.
     *
     * @param strategy Class that implements the stage strategy
     */
    public void replaceStrategy(@NonNull Strategy strategy) {
        runOnHandlerIfNeeded(() -> runReplaceStrategy(strategy));
    }

    /**
     * Adds a renderer that receives stage events. A renderer added while the stage is not disconnected is first
     * informed about the current connection state, participants and streams.
     *
     * @param renderer Interface for retrieving and rendering streams
     */
    public void addRenderer(@NonNull StageRenderer renderer) {
        runOnHandlerIfNeeded(() -> runAddRenderer(renderer));
    }

    /**
     * Removes a renderer so it no longer receives stage events.
     *
     * @param renderer Interface for retrieving and rendering streams
     */
    public void removeRenderer(@NonNull StageRenderer renderer) {
        runOnHandlerIfNeeded(() -> runRemoveRenderer(renderer));
    }

    /**
     * SDK reclaims the memory used by the stage.
     */
    @Override
    public void release() {
        // compareAndSet makes release idempotent: only the first call, from any thread, schedules
        // runRelease.
        if (closed.compareAndSet(false, true)) {
            runOnHandlerIfNeeded(this::runRelease);
        }
    }

    public void audioRouteChanged(@NonNull AudioRouteInfo[] routeInfo) {
        // Not routed through the handler; it passes the current handle directly, which is 0 once
        // the stage has been released.
        audioRouteChangedImpl(handle, routeInfo);
    }

    /**
     * Enables or disables voice communication for the stage.
     *
     * @param enabled whether voice communication is enabled.
     */
    public void setVoiceCommunication(boolean enabled) {
        setVoiceCommunicationImpl(handle, enabled);
    }

    private void emitStreamMutedChangeIfNecessary(@NonNull StageParticipant participant, boolean audioMuted, boolean videoMuted) {
        verifyOnHandler();

        List<StageStream> changedMutedStreams = new ArrayList<>();
        for (StageStream stream : participant.streams) {
            // Stage streams have their muted flag set here. Local streams are only reported,
            // because their muted state is kept on the stream itself.
            if (stream instanceof AudioStageStream && participant.audioMuted != audioMuted) {
                stream.setMutedInternal(audioMuted);
                changedMutedStreams.add(stream);
            }

            if (stream instanceof AudioLocalStageStream && participant.audioMuted != audioMuted) {
                changedMutedStreams.add(stream);
            }

            if (stream instanceof ImageStageStream && participant.videoStopped != videoMuted) {
                stream.setMutedInternal(videoMuted);
                changedMutedStreams.add(stream);
            }

            if (stream instanceof ImageLocalStageStream && participant.videoStopped != videoMuted) {
                changedMutedStreams.add(stream);
            }
        }

        // The new flags are stored after the loop because the loop compares against the previous
        // values.
        participant.audioMuted = audioMuted;
        participant.videoStopped = videoMuted;

        if (!changedMutedStreams.isEmpty()) {
            List<StageStream> unmodifiableChangedMutedStreams = Collections.unmodifiableList(changedMutedStreams);
            for (StageRenderer renderer : renderers) {
                renderer.onStreamsMutedChanged(this, participant.info, unmodifiableChangedMutedStreams);
            }
        }
    }

    private void emitPublishStateChangeIfNecessary(@NonNull StageParticipant participant, @NonNull PublishState publishState) {
        verifyOnHandler();

        // Check if already reported to render.
        if (participant.publishState == publishState && participant.hasReportedPublishStateAtLeastOnce) {
            return;
        }

        participant.publishState = publishState;
        participant.hasReportedPublishStateAtLeastOnce = true;

        // Report change to renderers.
        for (StageRenderer renderer : renderers) {
            renderer.onParticipantPublishStateChanged(this, participant.info, participant.publishState);
        }
    }

    private void initAudio() {
        stageAudioManager.initStageAudio(this);
    }

    private void joinedStageCallback(ParticipantInfo participantInfo) {
        Logging.d("Stage: onJoinedStage " + participantInfo.participantId);
        // Events arriving when the stage is not connected are dropped. Participant callbacks
        // depend on connectionState already being CONNECTED, which holds because all events are
        // processed in posting order on one handler.
        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant participant = new StageParticipant(participantInfo);
        // The participant is stored even when no strategy is set, so later lookups, including
        // getLocalParticipant, still find it.
        participantsMap.put(participantInfo.participantId, participant);

        if (strategy == null) {
            return;
        }

        for (StageRenderer renderer : renderers) {
            renderer.onParticipantJoined(this, participantInfo);
        }

        // The stream list is applied before publishImpl so the devices are attached when
        // publishing starts.
        if (participant.canPublish()) {
            boolean shouldPublish = strategy.shouldPublishFromParticipant(this, participant.info);
            if (shouldPublish) {
                List<LocalStageStream> streams = strategy.stageStreamsToPublishForParticipant(this, participant.info);
                updateStreamsToPublish(participant, streams == null ? new ArrayList<>() : streams);

                Logging.d("Stage: onJoinedStage publish");
                publishImpl(handle);
            }
        }
    }

    private void runOnLocalParticipantMuted(@NonNull ParticipantInfo info, boolean audioMuted, boolean videoMuted) {
        Logging.d("Stage: onParticipantJoined " + info.participantId);
        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        // getLocalParticipant throws IllegalStateException if the local participant has not joined
        // yet.
        emitStreamMutedChangeIfNecessary(getLocalParticipant(), audioMuted, videoMuted);
    }

    private void runOnParticipantStateChanged(@NonNull String participantId,
                                              @NonNull PublishState participantState,
                                              boolean audioMuted,
                                              boolean videoStopped) {
        Logging.d("Stage: onParticipantStateChanged "
                + participantId
                + " to "
                + participantState.name()
                + " with {audioMuted = "
                + audioMuted
                + " videoStopped = " + videoStopped + " }");

        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant participant = participantsMap.get(participantId);
        if (participant == null) {
            return;
        }

        emitPublishStateChangeIfNecessary(participant, participantState);
        emitStreamMutedChangeIfNecessary(participant, audioMuted, videoStopped);
        // Runs after the publish state is stored, because subscribing only happens once the
        // participant is PUBLISHED.
        updateSubscribeStateIfNecessary(participant);
    }

    private void localAudioStatsCallback(@NonNull String participantId, @NonNull LocalAudioStats stats) {
        Logging.d("Stage: onLocalAudioStats " + participantId);

        StageParticipant participant = participantsMap.get(participantId);
        if (participant == null || !participant.info.isLocal) {
            return;
        }

        for (StageStream stream : participant.streams) {
            if (stream.getStreamType() == StageStream.Type.AUDIO) {
                stream.processLocalAudioStats(stats);
            }
        }
    }

    private void localVideoStatsCallback(@NonNull String participantId, @NonNull LocalVideoStats[] stats) {
        Logging.d("Stage: onLocalVideoStats " + participantId);

        StageParticipant participant = participantsMap.get(participantId);
        if (participant == null || !participant.info.isLocal) {
            return;
        }

        for (StageStream stream : participant.streams) {
            if (stream.getStreamType() == StageStream.Type.VIDEO) {
                stream.processLocalVideoStats(Arrays.asList(stats));
            }
        }
    }

    private void participantJoinedCallback(ParticipantInfo participantInfo) {
        Logging.d("Stage: onParticipantJoined " + participantInfo.participantId);
        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant participant = new StageParticipant(participantInfo);
        participantsMap.put(participantInfo.participantId, participant);

        if (strategy == null) {
            return;
        }

        for (StageRenderer renderer : renderers) {
            renderer.onParticipantJoined(this, participantInfo);
        }

        // Only the desired type is recorded here; the actual subscribe waits for the participant's
        // PUBLISHED state change.
        if (getLocalParticipant().canSubscribe()) {
            participant.desiredSubscribeType = strategy.shouldSubscribeToParticipant(this, participant.info);
        }
    }

    private void participantLeftCallback(@NonNull String participantId) {
        Logging.d("Stage: onParticipantLeft " + participantId);

        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant participant = participantsMap.get(participantId);
        if (participant == null) {
            return;
        }

        // Cleanup reports to renderers before the participant is removed from the map.
        participantLeftCleanUp(participant);
        participantsMap.remove(participantId);
    }

    private void participantSubscribeStateChangedCallback(@NonNull String participantId, @NonNull SubscribeState subscribeState) {
        Logging.d("Stage: onParticipantSubscribeStateChanged "
                + participantId
                + " to "
                + subscribeState.name());

        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant participant = participantsMap.get(participantId);
        if (participant == null) {
            return;
        }

        participant.subscribeState = subscribeState;
        for (StageRenderer renderer : renderers) {
            renderer.onParticipantSubscribeStateChanged(this, participant.info, subscribeState);
        }
    }

    private void publishStateChangedCallback(@NonNull PublishState publishState) {
        Logging.d("Stage: onPublishStateChanged " + publishState.name());
        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant localParticipant = getLocalParticipant();

        /*
          Before the renderers are told the participant is published, re-apply the video and audio
          configuration of the local streams.
         */

        if (publishState == PublishState.PUBLISHED) {
            // Setting each configuration back to itself re-applies it to the now-published
            // connection before renderers learn of the PUBLISHED state.
            for (StageStream stream : localParticipant.streams) {
                if (stream instanceof ImageLocalStageStream) {
                    ImageLocalStageStream castedStream = (ImageLocalStageStream)stream;
                    castedStream.setVideoConfiguration(castedStream.getVideoConfiguration());
                } else if (stream instanceof AudioLocalStageStream) {
                    AudioLocalStageStream castedStream = (AudioLocalStageStream)stream;
                    castedStream.setAudioConfiguration(castedStream.getAudioConfiguration());
                }
            }
        }

        emitPublishStateChangeIfNecessary(localParticipant, publishState);
    }

    void rtcStatsCallback(@NonNull String participantId, boolean isAudio, @NonNull Map<String, Map<String, String>> stats) {
        Logging.d("Stage: onRTCStats " + participantId);

        // Participant has left.
        StageParticipant participant = participantsMap.get(participantId);
        if (participant == null) {
            return;
        }

        // Process audio or video stats depending on the report.
        for (StageStream stream : participant.streams) {
            StageStream.Type type = stream.getStreamType();
            // trackType true selects audio streams and false selects video streams; streams of the
            // other type are ignored.
            if ((type == StageStream.Type.AUDIO && isAudio) ||
                    (type == StageStream.Type.VIDEO && !isAudio)) {
                stream.processRTCStats(stats);
            }
        }
    }

    private void remoteAudioStatsCallback(@NonNull String participantId, @NonNull RemoteAudioStats stats) {
        Logging.d("Stage: onRemoteAudioStats " + participantId);

        // Filter out unknown and local participants.
        StageParticipant participant = participantsMap.get(participantId);
        if (participant == null || participant.info.isLocal) {
            return;
        }

        for (StageStream stream: participant.streams) {
            if (stream.getStreamType() == StageStream.Type.AUDIO) {
                stream.processRemoteAudioStats(stats);
            }
        }
    }

    private void remoteVideoStatsCallback(@NonNull String participantId, @NonNull RemoteVideoStats stats) {
        Logging.d("Stage: onRemoteVideoStats " + participantId);

        // Filter out unknown and local participants.
        StageParticipant participant = participantsMap.get(participantId);
        if (participant == null || participant.info.isLocal) {
            return;
        }

        for (StageStream stream: participant.streams) {
            if (stream.getStreamType() == StageStream.Type.VIDEO) {
                stream.processRemoteVideoStats(stats);
            }
        }
    }

    private void streamsAddedCallback(@NonNull String participantId, @NonNull StageStream[] streams) {
        Logging.d("Stage: onStreamsAdded " + participantId);
        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant participant = participantsMap.get(participantId);
        if (participant == null) {
            return;
        }

        for (StageStream stream : streams) {
            // New streams take on the participant's current mute state before they are reported,
            // so renderers see the right muted flag on arrival.
            if (stream instanceof AudioStageStream && participant.audioMuted) {
                stream.setMutedInternal(true);
            }

            if (stream instanceof ImageStageStream && participant.videoStopped) {
                stream.setMutedInternal(true);
            }
        }

        participant.streams.addAll(Arrays.asList(streams));

        List<StageStream> unmodifiableStreamsAdded = Collections.unmodifiableList(Arrays.asList(streams));
        for (StageRenderer renderer : renderers) {
            renderer.onStreamsAdded(this, participant.info, unmodifiableStreamsAdded);
        }
    }

    private void streamsRemovedCallback(@NonNull String participantId, @NonNull StageStream[] streams) {
        Logging.d("Stage: onStreamsRemoved " + participantId);
        if (connectionState != ConnectionState.CONNECTED) {
            return;
        }

        StageParticipant participant = participantsMap.get(participantId);
        if (participant == null) {
            return;
        }

        List<StageStream> streamsToRemove = Arrays.asList(streams);
        participant.streams.removeAll(streamsToRemove);
        removeStreams(participant.info, streamsToRemove);
    }

    private void runAddRenderer(@NonNull StageRenderer renderer) {
        // The renderer is caught up before it is added to the list, so it gets the current state
        // once and then only live events.
        getNewRendererUpToSpeed(renderer);
        renderers.add(renderer);
    }

    private void runRefreshStrategy() {
        refreshStrategyInternal();
    }

    private void runLeave() {
        if (handle == 0) {
            onError(new BroadcastException(TAG, ErrorType.ERROR_INVALID_STATE, -1, "Calling leave after Stage is destroyed", true));
            return;
        }

        Logging.d("Stage: Leave");

        leaveImpl(handle);
    }

    private void runAnalyticsEvent(@NonNull String eventName, @Nullable String eventValue) {
        Logging.d("Stage: onAnalyticsEvent " + eventName + " " + eventValue);

        for (StageRenderer renderer : renderers) {
            if (renderer instanceof AnalyticsStageRenderer) {
                ((AnalyticsStageRenderer) renderer).onAnalyticsEvent(eventName, eventValue);
            }
        }
    }

    private void runConnectionStateChanged(ConnectionState state, BroadcastException error) {
        Logging.d("Stage: onConnectionStateChanged " + state.name());

        // On disconnect all participants are cleaned up even if the state did not change, and
        // before the same-state check below.
        if (state == ConnectionState.DISCONNECTED) {
            unwrapAllAttachedEntities();
        }

        // A repeated state is passed on only when it carries an error.
        if (connectionState == state && error == null) {
            return;
        }

        connectionState = state;

        for (StageRenderer renderer : renderers) {
            renderer.onConnectionStateChanged(this, state, error);
        }
    }

    private void runRelease() {
        Logging.d("Stage: release");
        // Pending posted events are dropped so no callback runs against the released session.
        // Events posted after this still run but find no participants once the handle is 0.
        handler.removeCallbacksAndMessages(null);

        stageAudioManager.deregisterStageObject(this);
        session.release();
        handle = 0;
    }

    private void runError(BroadcastException exception) {
        Logging.e(exception.getDetail());

        for (StageRenderer renderer : renderers) {
            renderer.onError(exception);
        }
    }
    private void runRemoveRenderer(@NonNull StageRenderer renderer) {
        renderers.remove(renderer);
    }

    private void runReplaceStrategy(@NonNull Strategy strategy) {
        this.strategy = strategy;
        refreshStrategyInternal();
    }

    private void getNewRendererUpToSpeed(@NonNull StageRenderer renderer) {
        // A disconnected stage has no state to replay. Otherwise the renderer gets the connection
        // state, then for each participant: joined, publish state, subscribe state (remote
        // participants only) and streams.
        if (this.connectionState == ConnectionState.DISCONNECTED) {
            return;
        }

        renderer.onConnectionStateChanged(this, connectionState, null);

        for (Map.Entry<String, StageParticipant> entry : participantsMap.entrySet()) {
            StageParticipant participant = entry.getValue();
            renderer.onParticipantJoined(this, participant.info);
            renderer.onParticipantPublishStateChanged(this, participant.info, participant.publishState);

            if (!participant.info.isLocal) {
                renderer.onParticipantSubscribeStateChanged(this, participant.info, participant.subscribeState);
            }

            if (participant.streams.size() > 0) {
                renderer.onStreamsAdded(this, participant.info, participant.streams);
            }
        }
    }

    private void refreshStrategyInternal() {
        verifyOnHandler();

        Logging.d("Stage: refreshStrategy");
        if (strategy == null) {
            return;
        }

        for (Map.Entry<String, StageParticipant> entry : participantsMap.entrySet()) {
            StageParticipant participant = entry.getValue();
            // getLocalParticipant throws when the map has participants but no local one.
            if (getLocalParticipant().canSubscribe() && !participant.info.isLocal) {
                participant.desiredSubscribeType = strategy.shouldSubscribeToParticipant(this, participant.info);
                updateSubscribeStateIfNecessary(participant);
            }

            // Publish or unpublish is requested before the streams are updated, the reverse of the
            // order used in joinedStageCallback.
            if (getLocalParticipant().canPublish() && participant.info.isLocal) {
                boolean shouldPublish = strategy.shouldPublishFromParticipant(this, participant.info);
                if (shouldPublish) {
                    Logging.d("Stage: refreshStrategy - publish");
                    publishImpl(handle);
                } else {
                    Logging.d("Stage: refreshStrategy - unpublish");
                    unpublishImpl(handle);
                }

                List<LocalStageStream> streams = shouldPublish ? strategy.stageStreamsToPublishForParticipant(this, participant.info) : null;
                updateStreamsToPublish(participant, streams == null ? new ArrayList<>() : streams);
            }
        }
    }

    private void removeStreams(ParticipantInfo participantInfo, List<StageStream> streams) {
        for (StageStream stream : streams) {
            // A handle of 0 unbinds each stream from the stage before renderers are told it was
            // removed.
            stream.setHandle(0);
        }

        List<StageStream> unmodifiableStreamsRemoved = Collections.unmodifiableList(streams);
        for (StageRenderer renderer : renderers) {
            renderer.onStreamsRemoved(this, participantInfo, unmodifiableStreamsRemoved);
        }
    }

    private void runOnHandlerIfNeeded(@NonNull Runnable runnable) {
        // Runs at once on the main thread and is posted otherwise, so calls from other threads
        // return before taking effect.
        if (this.handler.getLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    private void unwrapAllAttachedEntities() {
        verifyOnHandler();

        for (Map.Entry<String, StageParticipant> entry : participantsMap.entrySet()) {
            StageParticipant participant = entry.getValue();
            participantLeftCleanUp(participant);
        }

        participantsMap.clear();
    }

    private void participantLeftCleanUp(StageParticipant participant) {
        // Clean up the participant's streams; devices are only detached for publishing participants.
        if (!participant.streams.isEmpty()) {
            // Only participants that can publish have devices attached in this session, so only
            // their devices are detached.
            if (participant.canPublish()) {
                for (StageStream stream : participant.streams) {
                    session.detachDevice(stream.getDevice());
                }
            }

            removeStreams(participant.info, new ArrayList<>(participant.streams));
            // The list passed to renderers is a copy of participant.streams, so clearing it
            // here leaves that copy intact.
            participant.streams.clear();
        }

        // Report not published and not subscribed, then report that the participant left.
        emitPublishStateChangeIfNecessary(participant, PublishState.NOT_PUBLISHED);
        boolean wasSubscribed = participant.subscribeState != SubscribeState.NOT_SUBSCRIBED;
        participant.subscribeState = SubscribeState.NOT_SUBSCRIBED;
        for (StageRenderer renderer : renderers) {
            // NOT_SUBSCRIBED is reported to every renderer when the participant was subscribed.
            if (wasSubscribed) {
                renderer.onParticipantSubscribeStateChanged(this, participant.info, SubscribeState.NOT_SUBSCRIBED);
            }

            renderer.onParticipantLeft(this, participant.info);
        }
    }

    /**
     * Reconciles the local participant's published streams with the strategy's list: at most one
     * audio and one video stream, unchanged devices kept, same-type devices exchanged, and the
     * rest attached or detached, with removed events emitted before added events. Must run on the
     * handler thread.
     */
    private void updateStreamsToPublish(StageParticipant participant, List<LocalStageStream> currentStreamsToPublish) {
        verifyOnHandler();

        int audioTrackCount = 0;
        int videoTrackCount = 0;

        for (LocalStageStream stream : currentStreamsToPublish) {
            if (stream instanceof AudioLocalStageStream) {
                ++audioTrackCount;
            } else if (stream instanceof ImageLocalStageStream) {
                ++videoTrackCount;
            }

            // The check runs inside the loop, so it throws as soon as a second audio or second
            // video stream is seen, before any stream has been bound or any device touched.
            // Example: [audio, video, audio] throws on the third element with nothing changed.
            if (audioTrackCount > 1 || videoTrackCount > 1) {
                throw new BroadcastException("StrategyArbiter", ErrorType.ERROR, 0, "more than one audio stream or video stream", false);
            }
        }

        // updatedStreams becomes the participant's new stream list, existingStreams holds the old
        // streams still waiting for a match (the leftovers get detached), and newStreams holds
        // requested streams whose devices must still be attached.
        List<LocalStageStream> updatedStreams = new ArrayList<>();
        List<StageStream> existingStreams = new ArrayList<>(participant.streams);
        List<LocalStageStream> newStreams = new ArrayList<>();

        for (LocalStageStream newStream : currentStreamsToPublish) {
            // Bind the stream to this stage and re-apply its settings.
            newStream.setHandle(handle);
            // Setting each value back to itself pushes the stream's muted state and configuration
            // to the stage handle that was just bound.
            newStream.setMuted(newStream.getMuted());
            newStream.setVideoConfiguration(newStream.getVideoConfiguration());
            newStream.setAudioConfiguration(newStream.getAudioConfiguration());

            boolean found = false;
            StageStream foundStream = null;
            Device.Descriptor.DeviceType newType = newStream.getDevice().getDescriptor().type;
            for (StageStream existing: existingStreams) {
                if (existing.getDevice().getDescriptor().type == newType) {
                    // Devices are paired by type first; a same-type existing stream is always
                    // taken out of existingStreams, and found is true only when the URNs also
                    // match. A same-type device with a different URN leaves found false with
                    // foundStream set, which leads to the exchange path below.
                    found = existing.getDevice().getDescriptor().urn.equals(newStream.getDevice().getDescriptor().urn);
                    existingStreams.remove(existing);
                    foundStream = existing;
                    break;
                }
            }

            // Three outcomes per requested stream: same device (kept as updated), same type but
            // another device (exchanged in place), no existing stream of that type (attached as
            // new). The exchanged stream is reported as added because it is a different object
            // from the old one.
            if (!found && foundStream != null) {
                Logging.d("Stage: updateStreamsToPublish - exchanging " + foundStream.getDevice().getDescriptor().friendlyName + " for " + newStream.getDevice().getDescriptor().friendlyName);
                try {
                    // If the exchange is rejected as an invalid parameter, the old stream is kept
                    // for detaching and the new one is attached instead.
                    session.exchangeDevices(foundStream.getDevice(), newStream.getDevice().getDescriptor(), null);
                    updatedStreams.add(newStream);
                } catch (BroadcastException e) {
                    // On any rejection, foundStream goes back into existingStreams so it is
                    // detached below. On an invalid-parameter rejection newStream joins newStreams
                    // so it is attached fresh. Any other error is reported to renderers and the
                    // requested stream is dropped from the published set.
                    if (e.getError() == ErrorType.ERROR_INVALID_PARAMETER) {
                        existingStreams.add(foundStream);
                        newStreams.add(newStream);
                    } else {
                        existingStreams.add(foundStream);
                        // Unexpected error while exchanging so emit it
                        onError(e);
                    }
                }
            } else if (!found) {
                newStreams.add(newStream);
            } else {
                updatedStreams.add(newStream);
            }

            newStream.setParticipantInfo(participant.info);
        }

        // Unpublish the remainder of the streams
        for (StageStream stream : existingStreams) {
            stream.setHandle(0);
            Logging.d("Stage: updateStreamsToPublish - detaching " + stream.getDevice().getDescriptor().friendlyName);
            session.detachDevice(stream.getDevice());
        }

        // Signal the user that stream(s) have been removed
        List<StageStream> removed = new ArrayList<>();
        // Removal is decided by object identity against the requested list, so a previous stream
        // replaced by an exchange is reported removed even though its device was exchanged rather
        // than detached.
        for (StageStream stream : participant.streams) {
            boolean found = false;
            for (LocalStageStream newStream : currentStreamsToPublish) {
                if (newStream == stream) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                removed.add(stream);
            }
        }

        if (!removed.isEmpty()) {
            List<StageStream> unmodifiableRemovedStreams = Collections.unmodifiableList(removed);
            for (StageRenderer renderer : renderers) {
                renderer.onStreamsRemoved(this, participant.info, unmodifiableRemovedStreams);
            }
        }

        // Attach the remainder of the streams before emitting added
        for (LocalStageStream stream : newStreams) {
            Logging.d("Stage: updateStreamsToPublish - attaching " + stream.getDevice().getDescriptor().friendlyName);
            try {
                session.attachDevice(stream.getDevice());
                session.mixer.bind(stream.getDevice(), "default");
                updatedStreams.add(stream);
            } catch (BroadcastException e) {
                onError(e);
            }
        }

        List<StageStream> added = new ArrayList<>();
        // Added means present in updatedStreams but not, by identity, in the previous list; a
        // stream that was kept unchanged fires no event.
        for (StageStream stream : updatedStreams) {
            boolean found = false;
            for (StageStream oldStream : participant.streams) {
                if (stream == oldStream) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                added.add(stream);
            }
        }

        if (!added.isEmpty()) {
            List<StageStream> unmodifiableAddedStreams = Collections.unmodifiableList(added);
            for (StageRenderer renderer : renderers) {
                renderer.onStreamsAdded(this, participant.info, unmodifiableAddedStreams);
            }
        }

        // Ultimately, update the participant's streams
        participant.streams.clear();
        participant.streams.addAll(updatedStreams);
    }

    private void updateSubscribeStateIfNecessary(StageParticipant participant) {
        verifyOnHandler();

        if (!getLocalParticipant().canSubscribe()) {
            return;
        }

        // Nothing to do when participant isn't publishing. Wait for publish event and invoke from there.
        if (participant.publishState != PublishState.PUBLISHED) {
            // Subscribing before the remote participant publishes would do nothing; this runs
            // again from the PUBLISHED state change.
            return;
        }

        SubscribeType desiredSubscribeType = participant.desiredSubscribeType;

        if (desiredSubscribeType != SubscribeType.NONE) {
            // Subscribe.
            Logging.d("Stage: updateSubscribeStateIfNecessary - subscribing to " + participant.info.participantId);
            // subscribeImpl is called again on every refresh; the video is then paused or resumed
            // to match the desired type.
            subscribeImpl(handle, participant.info.participantId);
            if (desiredSubscribeType == SubscribeType.AUDIO_ONLY) {
                Logging.d("Stage: updateSubscribeStateIfNecessary - pausing " + participant.info.participantId);
                pauseVideoImpl(handle, participant.info.participantId);
            } else if (desiredSubscribeType == SubscribeType.AUDIO_VIDEO) {
                Logging.d("Stage: updateSubscribeStateIfNecessary - unpausing " + participant.info.participantId);
                resumeVideoImpl(handle, participant.info.participantId);
            }
        } else if (desiredSubscribeType == SubscribeType.NONE) {
            // Unsubscribe.
            Logging.d("Stage: updateSubscribeStateIfNecessary - unsubscribing from " + participant.info.participantId);
            unsubscribeImpl(handle, participant.info.participantId);
        }
    }

    private StageParticipant getLocalParticipant() {
        verifyOnHandler();

        for (Map.Entry<String, StageParticipant> entry : participantsMap.entrySet()) {
            StageParticipant participant = entry.getValue();
            if (participant.info.isLocal) {
                return participant;
            }
        }

        // Callers run only while connected, when the local participant is expected to be present;
        // otherwise this throws.
        throw new IllegalStateException("No local participant found");
    }

    private void verifyOnHandler() {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            // Thrown as an unchecked exception so that misuse from another thread fails right
            // away.
            throw new BroadcastException(TAG, ErrorType.ERROR_WRONG_THREAD, 0, "API called from a thread other than the required Handler", true);
        }
    }
}
