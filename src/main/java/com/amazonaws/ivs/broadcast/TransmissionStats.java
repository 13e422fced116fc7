/*
 * An immutable snapshot of transmission figures in which the two raw quality scores become
 * five-level enums as they are stored. The constructor copies the bitrate and round-trip values
 * unchanged and maps each score through its enum's of method. toString prints all five fields on
 * one line.
 */
package com.amazonaws.ivs.broadcast;

import android.annotation.SuppressLint;

public class TransmissionStats {
    public enum BroadcastQuality {
        NEAR_MAXIMUM,
        HIGH,
        MEDIUM,
        LOW,
        NEAR_MINIMUM;

        /**
         * Every comparison is strict. For example, 0.8 gives NEAR_MAXIMUM, exactly 0.75 gives
         * HIGH, 0.3 gives MEDIUM, and 0.1 gives LOW. Zero, a negative value or NaN fails every
         * test and yields NEAR_MINIMUM.
         */
        private static BroadcastQuality of(double broadcastQuality) {
            if (broadcastQuality > .75) {
                return NEAR_MAXIMUM;
            }
            if (broadcastQuality > .5) {
                return HIGH;
            }
            if (broadcastQuality > .25) {
               return MEDIUM;
            }
            if (broadcastQuality > 0) {
                return LOW;
            }

           return NEAR_MINIMUM;
        }
    }

    public enum NetworkHealth {
        EXCELLENT,
        HIGH,
        MEDIUM,
        LOW,
        BAD;

        /**
         * Uses the same strict cut points as BroadcastQuality.of and is fed the network health
         * score. For example, exactly 0.5 gives MEDIUM, not HIGH.
         */
        private static NetworkHealth of(double broadcastQuality) {
            if (broadcastQuality > .75) {
                return EXCELLENT;
            }
            if (broadcastQuality > .5) {
                return HIGH;
            }
            if (broadcastQuality > .25) {
                return MEDIUM;
            }
            if (broadcastQuality > 0) {
                return LOW;
            }

            return BAD;
        }
    }

    public final double measuredBitrate;
    public final double recommendedBitrate;
    public final double roundTripTime;
    public final BroadcastQuality broadcastQuality;
    public final NetworkHealth networkHealth;

    public TransmissionStats(double measuredBitrate, double recommendedBitrate, double roundTripTime, double broadcastQuality, double networkHealth) {
        this.measuredBitrate = measuredBitrate;
        this.recommendedBitrate = recommendedBitrate;
        this.roundTripTime = roundTripTime;
        this.broadcastQuality = BroadcastQuality.of(broadcastQuality);
        this.networkHealth = NetworkHealth.of(networkHealth);
    }

    /**
     * %f formats with the default locale, so the decimal separator in the output may be a comma
     * rather than a dot.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        return String.format(
                "Transmission statistics: measuredBitrate=%f;recommendedBitrate=%f;roundTripTime=%f;broadcastQuality=%s;networkHealth=%s",
                measuredBitrate,
                recommendedBitrate,
                roundTripTime,
                broadcastQuality.toString(),
                networkHealth.toString()
        );
    }
}
