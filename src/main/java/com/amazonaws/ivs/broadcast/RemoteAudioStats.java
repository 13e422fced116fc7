package com.amazonaws.ivs.broadcast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @hide
 */
public class RemoteAudioStats {
    /**
     * The network quality of the media stream.
     */
    @NonNull
    public final QualityStats.NetworkQuality networkQuality;

    /**
     * The number of negative acknowledgements sent to request retransmission of a packet.
     */
    public final long nackCount;

    /**
     * The total number of packets received for this stream.
     */
    public final long packetsReceived;

    /**
     * The total number of packets lost for this stream.
     */
    public final long packetsLost;

    /**
     * The total number of bytes received for this stream.
     */
    public final long bytesReceived;

    /**
     * The total number of header bytes received for this stream.
     */
    public final long headerBytesReceived;

    /**
     * The total time in seconds that packets have spent buffered in the jitter buffer.
     */
    public final double jitterBufferDelay;

    /**
     * The target time, in seconds, that a packet should spend in the jitter buffer.
     */
    public final double jitterBufferTargetDelay;

    /**
     * The minimum time, in seconds, that a packet should spend in the jitter buffer.
     */
    public final double jitterBufferMinimumDelay;

    /**
     * The number of samples that have passed through the jitter buffer.
     */
    public final long jitterBufferEmittedCount;

    /**
     * The total number of received samples.
     */
    public final long totalSamplesReceived;

    /**
     * The number of samples that are concealed samples.
     */
    public final long concealedSamples;

    /**
     * The number of concealed samples inserted that are "silent".
     */
    public final long silentConcealedSamples;

    /**
     * The number of concealment events.
     */
    public final long concealmentEvents;

    /**
     * Total number of samples that have been inserted to compensate for slowdowns in playout
     * caused by adapting the playout delay.
     */
    public final long insertedSamplesForDeceleration;

    /**
     * Total number of samples that have been discarded to compensate for speedups in playout
     * caused by adapting the playout delay.
     */
    public final long removedSamplesForAcceleration;

    /**
     * The total number of bytes retransmitted for this stream.
     */
    public final long retransmittedBytesReceived;

    /**
     * The total number of packets retransmitted for this stream.
     */
    public final long retransmittedPacketsReceived;

    /**
     * The audio level of the receiving track.
     */
    public final double audioLevel;

    /**
     * MIME type of this stream.
     */
    @Nullable
    public final String mime;

    /**
     * Every field is final and set only here, so each instance is an immutable snapshot. Parameter
     * order must match the callers exactly, since many arguments share the same long or double
     * type and a swap would still compile.
     */
    public RemoteAudioStats(@NonNull QualityStats.NetworkQuality networkQuality,
                            long nackCount,
                            long packetsReceived,
                            long packetsLost,
                            long bytesReceived,
                            long headerBytesReceived,
                            double jitterBufferDelay,
                            double jitterBufferTargetDelay,
                            double jitterBufferMinimumDelay,
                            long jitterBufferEmittedCount,
                            long totalSamplesReceived,
                            long concealedSamples,
                            long silentConcealedSamples,
                            long concealmentEvents,
                            long insertedSamplesForDeceleration,
                            long removedSamplesForAcceleration,
                            long retransmittedBytesReceived,
                            long retransmittedPacketsReceived,
                            double audioLevel,
                            @Nullable String mime) {
        // networkQuality is marked @NonNull but is not checked here.
        this.networkQuality = networkQuality;
        this.nackCount = nackCount;
        this.packetsReceived = packetsReceived;
        this.packetsLost = packetsLost;
        this.bytesReceived = bytesReceived;
        this.headerBytesReceived = headerBytesReceived;
        this.jitterBufferDelay = jitterBufferDelay;
        this.jitterBufferTargetDelay = jitterBufferTargetDelay;
        this.jitterBufferMinimumDelay = jitterBufferMinimumDelay;
        this.jitterBufferEmittedCount = jitterBufferEmittedCount;
        this.totalSamplesReceived = totalSamplesReceived;
        this.concealedSamples = concealedSamples;
        this.silentConcealedSamples = silentConcealedSamples;
        this.concealmentEvents = concealmentEvents;
        this.insertedSamplesForDeceleration = insertedSamplesForDeceleration;
        this.removedSamplesForAcceleration = removedSamplesForAcceleration;
        this.retransmittedBytesReceived = retransmittedBytesReceived;
        this.retransmittedPacketsReceived = retransmittedPacketsReceived;
        this.audioLevel = audioLevel;
        // A null mime is allowed.
        this.mime = mime;
    }
}
