/*
 * Static one-call wrappers over Android framework APIs. They list audio devices, check and request
 * runtime permissions, query permission rationale, look up the notification service and adjust
 * audio track, text layout and StrictMode builders. Most methods forward a single call, and none
 * keeps state.
 */
package com.amazonaws.ivs.webrtc.audio;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.StrictMode;
import android.security.NetworkSecurityPolicy;
import android.text.StaticLayout;
import android.text.TextPaint;

import in.quaralix.prep.ui.component.QRScanner.QRScannerActivity;
import in.quaralix.prep.utils.crop_image.CropImageActivity;

public abstract class b_2 {
  public static AudioDeviceInfo[] A(AudioManager audioManager) {
    // GET_DEVICES_ALL returns both input and output devices.
    return audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
  }

  /**
   * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, like the other check methods
   * below.
   */
  public static int B(Context context) {
    return context.checkSelfPermission(Manifest.permission.CAMERA);
  }

  public static int D(Context context) {
    return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  public static int a(Activity activity) {
    return activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  public static int b(Context context) {
    return context.checkSelfPermission(Manifest.permission.UPDATE_DEVICE_STATS);
  }

  public static AudioTrack.Builder f(AudioTrack.Builder builder) {
    // With AUDIO_SESSION_ID_GENERATE, the framework allocates a fresh session id when the track is
    // built.
    return builder.setSessionId(AudioManager.AUDIO_SESSION_ID_GENERATE);
  }

  public static StaticLayout.Builder j(
      CharSequence source, int end, TextPaint paint, int width) {
    // The layout always starts at index 0, so end is both the exclusive end index and the length
    // taken from source.
    return StaticLayout.Builder.obtain(source, 0 /*start*/, end, paint, width);
  }

  public static Object o(Context context) {
    return context.getSystemService(NotificationManager.class);
  }

  /**
   * Does nothing.
   */
  public static void p() {}

  public static void r(StrictMode.ThreadPolicy.Builder builder) {
    builder.detectResourceMismatches();
  }

  public static void s(NetworkSecurityPolicy networkSecurityPolicy) {
    networkSecurityPolicy.isCleartextTrafficPermitted();
  }

  public static void t(CropImageActivity activity, String[] permissions) {
    // The outcome arrives in the activity's onRequestPermissionsResult with request code 2011.
    activity.requestPermissions(permissions, 2011);
  }

  /**
   * Returns true only when the user has denied this permission before without choosing not to be
   * asked again.
   */
  public static boolean u(Activity activity) {
    return activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  public static boolean y(QRScannerActivity qrScannerActivity) {
    return qrScannerActivity.shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA);
  }
}
