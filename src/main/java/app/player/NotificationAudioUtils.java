/*
 * Thin static wrappers around platform calls for audio focus, bitmap decode options, notification
 * channels, vibration and foreground-service PendingIntents. Each method forwards its arguments to
 * a single platform call or field write, with fixed values filled in where noted.
 */
package app.player;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.VibrationEffect;

public abstract class NotificationAudioUtils {
    public static void abandonAudioFocus(
            AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        // The request must be the same object earlier passed to requestAudioFocus for the focus to
        // be released.
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        // Null means no preferred color space is requested, so the decoder uses its default.
        options.inPreferredColorSpace = null;
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static NotificationChannel createNotificationChannel(CharSequence name, String id) {
        // Parameters arrive as name then id but the constructor takes id first. Low importance
        // means the channel shows without sound.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void hideBadge(NotificationChannel mChannel) {
        mChannel.setShowBadge(false);

    }

    public static void disableLights(NotificationChannel mChannel) {
        mChannel.enableLights(false);
    }

    public static void disableVibration(NotificationChannel mChannel) {
        mChannel.enableVibration(false);
    }

    public static VibrationEffect createOneShotVibration() {
        // Lasts 50 ms; -1 is VibrationEffect.DEFAULT_AMPLITUDE, so the device's default strength
        // is used.
        return VibrationEffect.createOneShot(50, -1);
    }

    public static void doNothing() {}

    public static PendingIntent getForegroundServicePendingIntent(
            Service service, int notificationId, Intent intent) {
        // The notification id doubles as the request code, so intents that differ only in extras
        // still get separate PendingIntents per id. FLAG_IMMUTABLE stops senders from changing the
        // intent.
        return PendingIntent.getForegroundService(
                (Context) service,
                /* requestCode= */ notificationId,
                /* intent= */ intent,
                /* flags= */ PendingIntent.FLAG_IMMUTABLE);
    }

    public static PendingIntent getForegroundPendingIntent(Context context, Intent intent, int i) {
        // The request code is fixed at 0, so equal intents share one PendingIntent, and the
        // caller's flags decide whether it is updated or replaced.
        return PendingIntent.getForegroundService(context, 0, intent, i);
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int audioFocus) {
        return new AudioFocusRequest.Builder(audioFocus);
    }

    public static AudioFocusRequest.Builder copyAudioFocusRequestBuilder(
            AudioFocusRequest audioFocusRequest) {
        // Starts a builder prefilled from an existing request, so a variant can be built without
        // repeating every setting.
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }
}
