package com.amazonaws.ivs.broadcast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @hide
 */
public class RemoteVideoStats {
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
     * The total number of packets retransmitted for this stream.
     */
    public final long retransmittedPacketsReceived;

    /**
     * The total number of packets lost for this stream.
     */
    public final long packetsLost;

    /**
     * The total number of bytes received for this stream.
     */
    public final long bytesReceived;

    /**
     * The total number of bytes retransmitted for this stream.
     */
    public final long retransmittedBytesReceived;

    /**
     * The total number of header bytes received for this stream.
     */
    public final long headerBytesReceived;

    /**
     * The total time in seconds that packets have spent buffered in the jitter buffer.
     */
    @Nullable public final Double jitterBufferDelay;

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
     * The total number of frames received.
     */
    public final long framesReceived;

    /**
     * The total number of frames decoded.
     */
    public final long framesDecoded;

    /**
     * The total number of key frames decoded.
     */
    public final long keyFramesDecoded;

    /**
     * The total number of dropped frames.
     */
    public final long framesDropped;

    /**
     * The number of full intra request packets sent.
     */
    public final long firCount;

    /**
     * The number of picture loss indication packets sent.
     */
    public final long pliCount;

    /**
     * The number of pauses.
     */
    public final long pauseCount;

    /**
     * The duration in seconds of all pauses.
     */
    @Nullable public final Double totalPausesDuration;

    /**
     * The number of freezes.
     */
    public final long freezeCount;

    /**
     * The duration in seconds of all freezes.
     */
    @Nullable public final Double totalFreezesDuration;

    /**
     * Width of the frame.
     */
    public final long frameWidth;

    /**
     * Height of the frame.
     */
    public final long frameHeight;

    /**
     * Number of frames in the last second.
     */
    public final double framesPerSecond;

    /**
     * MIME type of this stream.
     */
    @Nullable
    public final String mime;

    /**
     * The argument order differs from RemoteAudioStats, with retransmitted counts placed early.
     * Adjacent long arguments can be swapped without any compile error.
     */
    public RemoteVideoStats(@NonNull QualityStats.NetworkQuality networkQuality,
                            long nackCount,
                            long packetsReceived,
                            long retransmittedPacketsReceived,
                            long packetsLost,
                            long bytesReceived,
                            long retransmittedBytesReceived,
                            long headerBytesReceived,
                            double jitterBufferDelay,
                            double jitterBufferTargetDelay,
                            double jitterBufferMinimumDelay,
                            long jitterBufferEmittedCount,
                            long framesReceived,
                            long framesDecoded,
                            long keyFramesDecoded,
                            long framesDropped,
                            long firCount,
                            long pliCount,
                            long pauseCount,
                            double totalPausesDuration,
                            long freezeCount,
                            double totalFreezesDuration,
                            long frameWidth,
                            long frameHeight,
                            double framesPerSecond,
                            @Nullable String mime) {
        this.networkQuality = networkQuality;
        this.nackCount = nackCount;
        this.packetsReceived = packetsReceived;
        this.retransmittedPacketsReceived = retransmittedPacketsReceived;
        this.packetsLost = packetsLost;
        this.bytesReceived = bytesReceived;
        this.retransmittedBytesReceived = retransmittedBytesReceived;
        this.headerBytesReceived = headerBytesReceived;
        // These double arguments are autoboxed into the nullable Double fields, so instances built
        // through this constructor never hold null in them.
        this.jitterBufferDelay = jitterBufferDelay;
        this.jitterBufferTargetDelay = jitterBufferTargetDelay;
        this.jitterBufferMinimumDelay = jitterBufferMinimumDelay;
        this.jitterBufferEmittedCount = jitterBufferEmittedCount;
        this.framesReceived = framesReceived;
        this.framesDecoded = framesDecoded;
        this.keyFramesDecoded = keyFramesDecoded;
        this.framesDropped = framesDropped;
        this.firCount = firCount;
        this.pliCount = pliCount;
        this.pauseCount = pauseCount;
        // This is the same boxing as jitterBufferDelay; the value is never null from this path.
        this.totalPausesDuration = totalPausesDuration;
        this.freezeCount = freezeCount;
        this.totalFreezesDuration = totalFreezesDuration;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.framesPerSecond = framesPerSecond;
        this.mime = mime;
    }
}
