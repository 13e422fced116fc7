package com.amazonaws.ivs.broadcast;

/**
 * Immutable snapshot of send-side audio statistics. Counters are cumulative totals rather than
 * rates.
 */
public class LocalAudioStats {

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

    /**
     * The type of content carried in the RTP stream
     */
    public final String mime;

    /**
     * The parameter order differs from the field order: nackCount comes before packetsSent, and
     * bytesSent comes after the retransmitted packets. Callers must follow the parameter list.
     */
    public LocalAudioStats(QualityStats.NetworkQuality networkQuality,
                    long nackCount,
                    long packetsSent,
                    long retransmittedPacketsSent,
                    long bytesSent,
                    long headerBytesSent,
                    long retransmittedBytesSent,
                    long totalPacketSendDelay,
                    String mime) {

        this.networkQuality = networkQuality;
        this.bytesSent = bytesSent;
        this.packetsSent = packetsSent;
        this.nackCount = nackCount;
        this.retransmittedPacketsSent = retransmittedPacketsSent;
        this.headerBytesSent = headerBytesSent;
        this.retransmittedBytesSent = retransmittedBytesSent;
        this.totalPacketSendDelay = totalPacketSendDelay;
        this.mime = mime;
    }
}
