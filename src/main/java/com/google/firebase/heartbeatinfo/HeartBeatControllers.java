package com.google.firebase.heartbeatinfo;

import android.content.Context;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;
import java.util.Set;
import java.util.concurrent.Executor;

/** Builds the heartbeat controller (its constructor is package-private) with its storage. */
public final class HeartBeatControllers {
  private HeartBeatControllers() {}

  public static DefaultHeartBeatController create(Context context, String persistenceKey,
      Set<HeartBeatConsumer> consumers, Provider<UserAgentPublisher> userAgent, Executor executor) {
    return new DefaultHeartBeatController(
        () -> new HeartBeatInfoStorage(context, persistenceKey), consumers, executor, userAgent, context);
  }
}
