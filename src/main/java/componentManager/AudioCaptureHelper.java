package componentManager;

import android.media.AudioAttributes;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;

/**
 * API 29 calls the IVS system-audio source makes, kept apart by the shrinker: a playback-capture
 * configuration that takes media, game and unknown-usage audio of other apps.
 */
public final class AudioCaptureHelper {
    private AudioCaptureHelper() {
    }

    /** Nothing to prepare before capture on this platform level. */
    public static void prepareCapture() {
    }

    public static AudioPlaybackCaptureConfiguration.Builder toPlaybackSource(MediaProjection projection) {
        return new AudioPlaybackCaptureConfiguration.Builder(projection);
    }

    public static AudioPlaybackCaptureConfiguration.Builder toCaptureSource(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
    }

    public static AudioPlaybackCaptureConfiguration.Builder toCaptureOptions(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(AudioAttributes.USAGE_GAME);
    }

    public static AudioPlaybackCaptureConfiguration.Builder createPlaybackConfig(AudioPlaybackCaptureConfiguration.Builder builder) {
        return builder.addMatchingUsage(AudioAttributes.USAGE_UNKNOWN);
    }
}
