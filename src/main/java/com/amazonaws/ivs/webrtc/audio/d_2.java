/*
 * Static wrappers that set or clear a notification delegate, set an audio capture policy on an
 * attributes builder and enable session tickets on an SSL socket.
 */
package com.amazonaws.ivs.webrtc.audio;

import android.app.NotificationManager;
import android.media.AudioAttributes;
import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public abstract class d_2 {
  public static void j(NotificationManager notificationManager) {
    notificationManager.setNotificationDelegate("com.google.android.gms");
  }

  public static void l(AudioAttributes.Builder builder, int capturePolicy) {
    builder.setAllowedCapturePolicy(capturePolicy);
  }

  public static void q(SSLSocket socket) {
    SSLSockets.setUseSessionTickets(socket, true);
  }

  public static void v(NotificationManager notificationManager) {
    // Passing null revokes any delegate set earlier, such as the one set by j.
    notificationManager.setNotificationDelegate(null);
  }
}
