package com.amazonaws.ivs.broadcast;

/**
 * Immutable snapshot of send-side video statistics. Most counters are cumulative since the stream
 * started.
 */
public class LocalVideoStats {

    public final QualityStats.NetworkQuality networkQuality;

    /**
     * Total bytes sent for this SSRC (send only)
     */
    public final long bytesSent;

    /**
     * Total packets sent for this SSRC (send only)
     * */
    public final long packetsSent;

    /**
     * The number of NACKs for this SSRC
     */
    public final long nackCount;

    /**
     * Retransmitted packets sent for this SSRC (send only)
     */
    public final long retransmittedPacketsSent;

    /**
     * Header bytes sent for this SSRC (send only)
     */
    public final long headerBytesSent;


    /**
     * Retransmitted bytes sent for this SSRC (send only)
     */
    public final long retransmittedBytesSent;

    /**
     * Total packet send delay for this SSRC (send only)
     */
    public final long totalPacketSendDelay;

    // Picture Loss Indications
    public final long pliCount;
    // Full Intra-frame Requests
    public final long firCount;

    // Number of frames encoded (send only)
    public final long framesEncoded;

    // The number of key frames encoded (send only)
    public final long keyFramesEncoded;

    // Total time spent encoding frames (send only)
    public final long totalEncodeTime;

    // Total target frames bytes size (send only)
    public final long totalEncodedBytesTarget;

    // Total number of frames sent (send only)
    public final long framesSent;

    // Number of huge frames sent (send only)
    public final long hugeFramesSent;

    // Current reason for limiting resolution and/or framerate (send only)
    public final String qualityLimitationReason;

    // Number of resolution changes caused by quality limitation (send only)
    public final long qualityLimitationResolutionChanges;

    /**
     * Amount of time spent limiting by each reason.
     */
    public final double qualityLimitationCpuDuration;
    /**
     * Like the CPU duration, this is a time total for one limitation reason, held as a double.
     */
    public final double qualityLimitationBandwidthDuration;

    // Indicates whether this stream is actively sending
    public final boolean active;

    // Dimensions and frame rate of the sent frames
    public final long frameWidth;
    /**
     * Frame dimensions are in pixels and are held as long values.
     */
    public final long frameHeight;
    /**
     * A fractional rate; it may be 0 when nothing has been sent.
     */
    public final double framesPerSecond;

    // RTP stream identifier
    public final String rid;

    // The type of content carried in the RTP stream
    public final String mime;

    /**
     * The parameter order differs from the field order: nackCount comes before packetsSent, and
     * firCount before pliCount. Callers must follow this list.
     */
    public LocalVideoStats(QualityStats.NetworkQuality networkQuality,
                   long nackCount,
                   long packetsSent,
                   long retransmittedPacketsSent,
                   long bytesSent,
                   long headerBytesSent,
                   long retransmittedBytesSent,
                   long totalPacketSendDelay,
                   long firCount,
                   long pliCount,
                   long framesEncoded,
                   long keyFramesEncoded,
                   long totalEncodeTime,
                   long totalEncodedBytesTarget,
                   long framesSent,
                   long hugeFramesSent,
                   String qualityLimitationReason,
                   long qualityLimitationResolutionChanges,
                   double qualityLimitationCpuDuration,
                   double qualityLimitationBandwidthDuration,
                   boolean active,
                   long frameWidth,
                   long frameHeight,
                   double framesPerSecond,
                   String rid,
                   String mime) {

        this.networkQuality = networkQuality;
        this.bytesSent = bytesSent;
        this.packetsSent = packetsSent;
        this.nackCount = nackCount;
        this.retransmittedPacketsSent = retransmittedPacketsSent;
        this.headerBytesSent = headerBytesSent;
        this.retransmittedBytesSent = retransmittedBytesSent;
        this.totalPacketSendDelay = totalPacketSendDelay;
        this.pliCount = pliCount;
        this.firCount = firCount;
        this.framesEncoded = framesEncoded;
        this.keyFramesEncoded = keyFramesEncoded;
        this.totalEncodeTime = totalEncodeTime;
        this.totalEncodedBytesTarget = totalEncodedBytesTarget;
        this.framesSent = framesSent;
        this.hugeFramesSent = hugeFramesSent;
        this.qualityLimitationReason = qualityLimitationReason;
        this.qualityLimitationResolutionChanges = qualityLimitationResolutionChanges;
        this.qualityLimitationCpuDuration = qualityLimitationCpuDuration;
        this.qualityLimitationBandwidthDuration = qualityLimitationBandwidthDuration;
        this.active = active;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.framesPerSecond = framesPerSecond;
        this.rid = rid;
        this.mime = mime;
    }
}
