/*
 * Holds a single static helper that ignores both arguments and returns false.
 */
package com.amazonaws.ivs.webrtc.audio;

public abstract class a_2 {
  public static boolean a(AudioDeviceModule module, boolean on) {
    return false;
  }
}
