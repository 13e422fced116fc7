package com.amazonaws.ivs.broadcast;

/**
 * This class is only a holder for the NetworkQuality enum. Its values are listed from best to
 * worst, so ordinal order follows quality.
 */
public class QualityStats {
    /**
     * Represents the network quality of a media stream.
     *
     * <p>This enum indicates the overall network stability or performance for a given stream.</p>
     */
    public enum NetworkQuality {
        /**
         * Network quality is excellent. No issues are detected.
         */
        EXCELLENT,

        /**
         * Network quality is good. Minor fluctuations or latency may exist, but streaming remains smooth.
         */
        GOOD,

        /**
         * Network quality is normal. Some performance variability is present, but acceptable.
         */
        NORMAL,

        /**
         * Network quality is poor. Noticeable lag or instability is expected.
         */
        POOR,

        /**
         * Network quality is down or disconnected. Stream cannot function properly.
         */
        DOWN
    }
}
