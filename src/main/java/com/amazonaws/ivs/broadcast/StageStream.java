package com.amazonaws.ivs.broadcast;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

/**
 * A StageStream represents an individual unidirectional media stream.
 * It's used by client code when providing custom audio and video sources that are used when publishing, or when composing participant streams for a custom layout.
 * You can get an instance by creating audio and video stream devices from the DeviceDiscovery APIs, and get the preview views to use in your custom render code.
 */
public abstract class StageStream {
    /**
     * The direction and type of stream.
     */
    public enum Type {
        /** Audio input. */
        AUDIO,
        /** Video input. */
        VIDEO
    }

    /**
     * A protocol for listening to events associated with a given stream.
     */
    public interface Listener {

        /**
         * Receive a callback when the stream muted state changes.
         * @param isMuted true if the stream is muted
         */
        void onMutedChanged(boolean isMuted);

        /**
         * Provides statistics about the RTC state of the client.
         * RTC stats are requested by calling {@link StageStream#requestRTCStats()}.
         *
         * @param rtcStats the data from the RTC peer connection.
         */
        void onRTCStats(Map<String, Map<String, String>> rtcStats);

        /**
         * Recieve statistics about the local video stream.
         * Quality stats for local streams are obtained by calling {@link StageStream#requestQualityStats()}.
         *
         * @param localVideoStats the data about the fidelity of the local video stream.
         */
        void onLocalVideoStats(List<LocalVideoStats> localVideoStats);

        /**
         * Recieve statistics about the local audio stream.
         * Quality stats for local streams are obtained by calling {@link StageStream#requestQualityStats()}.
         *
         * @param localAudioStats the data about the fidelity of the local audio stream.
         */
        void onLocalAudioStats(LocalAudioStats localAudioStats);

        /**
         * Recieve statistics about the remote video stream.
         * Quality stats for remote streams are obtained by calling {@link StageStream#requestQualityStats()}.
         *
         * @param remoteVideoStats the data about the fidelity of the remote video stream.
         */
        void onRemoteVideoStats(RemoteVideoStats remoteVideoStats);

        /**
         * Recieve statistics about the remote audio stream.
         * Quality stats for remote streams are obtained by calling {@link StageStream#requestQualityStats()}.
         *
         * @param remoteAudioStats the data about the fidelity of the remote audio stream.
         */
        void onRemoteAudioStats(RemoteAudioStats remoteAudioStats);
    }

    /**
     * The native calls report back through the process callbacks below and do not return stats
     * directly.
     */
    private native void getAudioQualityStatsImpl(long handle, String participantId);
    private native void getVideoQualityStatsImpl(long handle, String participantId);
    private native void getAudioRTCStatsImpl(long handle, String participantId);
    private native void getVideoRTCStatsImpl(long handle, String participantId);

    private final Device device;
    private final Type type;
    private Listener listener;
    /**
     * Always bound to the main looper, whichever thread builds the stream.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean muted = false;
    /**
     * Stays 0 until setHandle is called; the native stats requests receive whatever value is
     * current.
     */
    private long handle = 0L;

    private ParticipantInfo participantInfo;

    /**
     * Create a StageStream based on the given device. This is usually retrieved from a {@link DeviceDiscovery} or a constructed device such as {@link SurfaceSource}.
     * @param device The underlying device that is the source of the media samples.
     * @param participantInfo The participant info associated with the stage stream.
     * @param streamType the type of stream.
     */
    public StageStream(Device device, ParticipantInfo participantInfo, Type streamType) {
        this.device = device;
        this.participantInfo = participantInfo;
        this.type = streamType;
    }

    /**
     * Get the underlying device for this stream.
     * @return Underlying device for this stream.
     */
    public Device getDevice() {
        return this.device;
    }

    public long getHandle() {
        return handle;
    }

    /**
     * Get the whether the stream is muted.
     * @return true if the stream is muted.
     */
    public boolean getMuted() {
        return this.muted;
    }


    /**
     * Get the preview for this stream, suitable for viewing in the app.
     * For multi-stream layouts and other custom views, consider using {@link #getPreviewSurfaceTarget()} to render into a single surface/canvas, or use {@link #getPreviewSurfaceView()} or {@link #getPreviewTextureView()}.
     * @return The preview for this stream.
     */
    public ImagePreviewView getPreview() {
        return getPreviewTextureView();
    }

    /**
     * Retrieve the stream type for this instance.
     * @return the stream type
     */
    public Type getStreamType() {
        return type;
    }

    abstract public ImagePreviewSurfaceTarget getPreviewSurfaceTarget();
    abstract public ImagePreviewSurfaceView getPreviewSurfaceView();
    abstract public ImagePreviewView getPreviewTextureView();

    /**
     * Each process method drops the stats silently when no listener is set.
     */
    public void processLocalAudioStats(LocalAudioStats localAudioStats) {
        if(listener != null) {
            listener.onLocalAudioStats(localAudioStats);
        }
    }

    public void processLocalVideoStats(List<LocalVideoStats> localVideoStats) {
        if(listener != null) {
            listener.onLocalVideoStats(localVideoStats);
        }
    }

    public void processRTCStats(Map<String, Map<String, String>> stats) {
        if(listener != null) {
            listener.onRTCStats(stats);
        }
    }

    public void processRemoteAudioStats(RemoteAudioStats remoteAudioStats) {
        if(listener != null) {
            listener.onRemoteAudioStats(remoteAudioStats);
        }
    }

    public void processRemoteVideoStats(RemoteVideoStats remoteVideoStats) {
        if(listener != null) {
            listener.onRemoteVideoStats(remoteVideoStats);
        }
    }

    /**
     * Request a callback with quality stats for this stream.
     */
    public void requestQualityStats() {
        // With no participant info there is no id to query, so the request is dropped and no
        // callback follows.
        if(participantInfo == null) { return; }

        // Only AUDIO and VIDEO are dispatched; any other type sends no request.
        if(this.type == Type.AUDIO) {
            getAudioQualityStatsImpl(handle, participantInfo.participantId);
        } else if(this.type == Type.VIDEO) {
            getVideoQualityStatsImpl(handle, participantInfo.participantId);
        }
    }

    /**
     * Request a callback with the RTC stats for this stream.
     */
    public void requestRTCStats() {
        if(participantInfo == null) { return; }

        if(this.type == Type.AUDIO) {
            getAudioRTCStatsImpl(handle, participantInfo.participantId);
        } else if(this.type == Type.VIDEO) {
            getVideoRTCStatsImpl(handle, participantInfo.participantId);
        }
    }

    public void runOnHandlerIfNeeded(Runnable callback) {
        // Runs the callback at once on the main thread, otherwise posts it, so the callback always
        // runs on the main thread.
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            callback.run();
        } else {
            handler.post(callback);
        }
    }

    public void setHandle(long handle) {
        this.handle = handle;
    }

    /**
     * Set the {@link Listener} to receive callbacks for this stream.
     * @param listener the listener to receive the StageStream callbacks.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMutedInternal(boolean muted) {
        // Repeated values are ignored, so listeners only see real changes.
        if (muted == this.muted) {
            return;
        }
        this.muted = muted;
        // A local copy keeps a listener swapped out on another thread from being nulled between
        // the check and the call.
        Listener listener = this.listener;
        if (listener != null) {
            listener.onMutedChanged(muted);
        }
    }

    public void setParticipantInfo(ParticipantInfo participantInfo) {
        this.participantInfo = participantInfo;
    }

    /**
     * Only logs a warning; the call still goes ahead on the wrong thread.
     */
    public void verifyOnHandler() {
        if(handler.getLooper().getThread() != Thread.currentThread()) {
            Logging.w("StageStream API called from a thread other than the required Handler");
        }
    }
}
