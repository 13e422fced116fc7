package app.heartbeat

import android.content.Context
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.heartbeatinfo.HeartBeatControllers
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import com.google.firebase.inject.Provider
import com.google.firebase.platforminfo.UserAgentPublisher
import java.util.concurrent.Executor

/** The app's heartbeat controller for one Firebase app (persistence key). */
fun HeartbeatTracker(
    context: Context,
    persistenceKey: String,
    consumers: Set<HeartBeatConsumer>,
    userAgent: Provider<UserAgentPublisher>,
    executor: Executor
): DefaultHeartBeatController = HeartBeatControllers.create(context, persistenceKey, consumers, userAgent, executor)
