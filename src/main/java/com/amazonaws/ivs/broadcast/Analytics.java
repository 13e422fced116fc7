/*
 * Static bridge to native analytics: setup starts the native side once, and emitAudioTraceSample
 * passes an operation name and JSON text straight through.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

class Analytics {
  private static final AtomicBoolean isSetup = new AtomicBoolean(false);

  public static void emitAudioTraceSample(String operationName, String json) {
    nativeEmitAudioTraceSample(operationName, json);
  }

  public static void setup(Context context) {
    // getAndSet lets only the first caller run nativeSetup, even when calls happen at the same
    // time.
    if (!isSetup.getAndSet(true)) {
      nativeSetup(context);
    }
  }

  public Analytics() {}

  private static native void nativeEmitAudioTraceSample(
      String operationName, String jsonUserData);

  private static native void nativeSetup(Context context);
}
