/*
 * Static one-line wrappers over Android framework calls for audio playback, output devices, exact
 * alarms and runtime permission checks. Each method passes its arguments to one framework method
 * and adds a fixed constant where one is needed: stream transfer mode, non-blocking writes with a
 * timestamp, fallback mode value 2, output devices only, and RTC_WAKEUP alarms.
 */
package app.scheduling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.PlaybackParams;

import in.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandleActivity;

import java.nio.ByteBuffer;

public abstract class PlatformCompat {

    public static AudioTrack.Builder newAudioTrackBuilder() {
        return new AudioTrack.Builder();
    }

    public static AudioTrack.Builder setTransferMode(AudioTrack.Builder builder) {
        return builder.setTransferMode(AudioTrack.MODE_STREAM);
    }

    public static void setPreferredDevice(AudioTrack track,
            AudioDeviceInfo audioDeviceInfo) {
        track.setPreferredDevice(audioDeviceInfo);
    }

    public static int writeBuffer(AudioTrack track,
            ByteBuffer byteBuffer, int size,
            long timestamp) {
        // Non-blocking, so it may write fewer than size bytes; the return value is the byte count
        // written or a negative error code.
        return track.write(byteBuffer, size,
                AudioTrack.WRITE_NON_BLOCKING, timestamp);
    }

    public static PlaybackParams setFallbackMode(PlaybackParams params) {
        return params.setAudioFallbackMode(2);
    }

    public static AudioDeviceInfo[] getOutputDevices(AudioManager am) {
        return am.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
    }

    public static void scheduleExactAlarm(AlarmManager alarmManager, long triggerAtMillis,
            PendingIntent operation) {
        // With RTC_WAKEUP, triggerAtMillis is wall-clock time in milliseconds since the epoch, and
        // the alarm may fire while the device is idle.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                triggerAtMillis, operation);
    }

    public static int checkStoragePermission(OneSignalNotificationHandleActivity activity) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return activity.checkSelfPermission(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean shouldShowStorageRationale(
            OneSignalNotificationHandleActivity activity) {
        return activity.shouldShowRequestPermissionRationale(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean shouldShowNotificationRationale(
            OneSignalNotificationHandleActivity activity) {
        // Permission name given as a string literal rather than a Manifest constant.
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.POST_NOTIFICATIONS");
    }

    public static PlaybackParams newPlaybackParams() {
        return new PlaybackParams();
    }

    public static int checkMediaLocationPermission(Context context) {
        // Result compares against PackageManager.PERMISSION_GRANTED like the storage check.
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }
}
