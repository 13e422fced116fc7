/*
 * Implements several callback interfaces in one class, with kind choosing the behaviour inside
 * each method. dispatch drives a player transport call or a change notification, and apply maps a
 * track holder or a prepared source to an immutable list. onCompleted reacts to a feature check by
 * switching on SDK subsystems, and resolve either dispatches or rejects a controller request. A
 * kind that a method does not list takes that method's else branch. Most onCompleted branches act
 * only when the flag is true and the subsystem's class is not marked as crashing, and they send
 * any Throwable to CrashReporter.
 */
package app.tasks

import actions.IndexedAction
import anr.AnrWatcher
import appevents.AppEventTask
import com.facebook.appevents.AppEventsManager as SessionTracker
import appevents.SettingsCallback
import com.facebook.appevents.suggestedevents.SuggestedEventsManager as AutoEventSetup
import com.google.android.gms.tasks.OnFailureListener
import com.google.common.collect.ImmutableList
import com.google.common.collect.Lists
import crash.ErrorMonitor
import filters.BlocklistFilter
import filters.EventFilter
import filters.ParameterFilter
import filters.ProtectedModeFilter
import filters.RedactionFilter
import com.google.common.base.Function as Mapper
import integrity.IntegrityManager
import listeners.ListenerEvent
import listeners.Notifiable
import logging.ErrorUtil
import com.facebook.appevents.ml.ModelManager as ModelRunner
import org.json.JSONException
import com.facebook.internal.FeatureManager.Feature
import androidx.media3.common.MediaItem
import com.facebook.internal.FeatureManager.Callback as FeatureCallback
import androidx.media3.common.Player as PlayerWrapper
import com.facebook.internal.FeatureManager
import platform.SdkUtil
import platform.SettingsManager
import com.google.common.util.concurrent.Futures
import com.facebook.GraphRequest
import com.facebook.FacebookSdk
import androidx.media3.session.MediaSession.ControllerInfo
import androidx.media3.session.SessionResult
import android.os.Bundle
import com.facebook.LoggingBehavior as LogBehavior
import sdk.RequestCallback
import com.facebook.HttpMethod as RequestMethod
import app.crashreport.CrashReporter
import source.PreparedSource
import tracks.TrackHolder
import transforms.ValueTransformer
import util.ValueDispatcher

/**
 * Callback shared by several interfaces; [kind] selects the behaviour.
 */
class CallbackAdapter(
    val kind: Int,
) : PlayerListCallback, ValueDispatcher, ControllerAction, Mapper<Any?, Any?>, FeatureCallback, ValueTransformer, ListenerEvent, OnFailureListener {

    /**
     * Always produces kind 7, the kind for which resolve dispatches the request.
     */
    constructor(action: String, params: Bundle) : this(7)

    override fun onFailure(exception: Exception) {
    }

    override fun dispatch(target: Any?) {
        // Kinds 1 and 3 to 6 each map to one player call. Any other kind, 2 for example, treats
        // the target as Notifiable.
        when (kind) {
            1 -> (target as PlayerWrapper).play()
            3 -> (target as PlayerWrapper).stop()
            4 -> (target as PlayerWrapper).pause()
            5 -> (target as PlayerWrapper).seekToNext()
            6 -> (target as PlayerWrapper).seekToPrevious()
            else -> (target as Notifiable).notifyChanged()
        }
    }

    override fun apply(input: Any?): Any? {
        // Kind 10 wraps the holder's value in a one-element list. Other kinds map the source's
        // groups through IndexedAction(5) and copy the result, because Lists.transform gives only
        // a lazy view.
        return when (kind) {
            10 -> ImmutableList.of((input as TrackHolder).value)
            else -> {
                val source = input as PreparedSource
                source.assertPrepared()
                val groups = source.groups
                ImmutableList.copyOf(Lists.transform(groups.items, IndexedAction(5)))
            }
        }
    }

    override fun onCompleted(isEnabled: Boolean) {
        when (kind) {
            // Three follow-up feature checks are registered, each answered by an IndexedAction,
            // and only while automatic app event logging is on.
            11 -> if (isEnabled && FacebookSdk.getAutoLogAppEventsEnabled()) {
                FeatureManager.checkFeature(Feature.CrashReport, IndexedAction(19))
                FeatureManager.checkFeature(Feature.ErrorReport, IndexedAction(20))
                FeatureManager.checkFeature(Feature.AnrReport, IndexedAction(21))
            }

            12 -> if (isEnabled && !CrashReporter.isCrashing(SessionTracker::class.java)) {
                try {
                    val callback = SettingsCallback()
                    // The listener is added before the asynchronous load starts, so it is already
                    // registered when the load reports back.
                    SettingsManager.listeners.add(callback)
                    SettingsManager.loadAsync()
                } catch (e: Throwable) {
                    CrashReporter.handle(SessionTracker::class.java, e)
                }
            }

            13 -> FacebookSdk

            17 -> if (isEnabled && !CrashReporter.isCrashing(AutoEventSetup::class.java)) {
                try {
                    try {
                        // Setup is handed to the SDK executor rather than run on the calling
                        // thread.
                        FacebookSdk.getExecutor().execute(AppEventTask(4))
                    } catch (e: Exception) {
                        FacebookSdk
                    }
                } catch (e: Throwable) {
                    CrashReporter.handle(AutoEventSetup::class.java, e)
                }
            }

            18 -> if (isEnabled) {
                if (!CrashReporter.isCrashing(EventFilter::class.java)) {
                    try {
                        EventFilter.initialize()
                        // The filter stays enabled if either rule set is non-empty, and only both
                        // being null or empty disables it. For example, no event rules but one
                        // parameter rule still leaves enabled true.
                        val rules = EventFilter.rules
                        if (rules == null || rules.isEmpty()) {
                            val parameterRules = EventFilter.parameterRules
                            if (parameterRules == null || parameterRules.isEmpty()) {
                                EventFilter.enabled = false
                                return
                            }
                        }
                        EventFilter.enabled = true
                    } catch (e: Throwable) {
                        CrashReporter.handle(EventFilter::class.java, e)
                    }
                }
            }

            19 -> if (isEnabled) {
                val behavior = LogBehavior.APP_EVENTS
                try {
                    val callback = RequestCallback(1)
                    // The application id is appended to the settings path, and the GET is sent
                    // asynchronously with RequestCallback(1) handling the reply. A JSONException
                    // while building it is logged.
                    val request = GraphRequest(
                        null,
                        "/cloudbridge_settings" + FacebookSdk.getApplicationId(),
                        null,
                        RequestMethod.GET,
                        callback
                    )
                    FacebookSdk.isLoggingBehaviorEnabled(behavior)
                    request.executeAsync()
                } catch (e: JSONException) {
                    ErrorUtil.logException(e)
                    FacebookSdk.isLoggingBehaviorEnabled(behavior)
                }
            }

            20 -> if (isEnabled) {
                if (!CrashReporter.isCrashing(IntegrityManager::class.java)) {
                    try {
                        // The flag is set before initialize, so it stays set even if initialize
                        // throws.
                        IntegrityManager.enabled = true
                        IntegrityManager.initialize()
                    } catch (e: Throwable) {
                        CrashReporter.handle(IntegrityManager::class.java, e)
                    }
                }
            }

            21 -> if (isEnabled) {
                if (!CrashReporter.isCrashing(ModelRunner::class.java)) {
                    try {
                        // Model setup runs as a background task rather than on the calling thread.
                        SdkUtil.runInBackground(AppEventTask(10))
                    } catch (e: Throwable) {
                        CrashReporter.handle(ModelRunner::class.java, e)
                    }
                }
            }

            22 -> if (isEnabled) {
                if (!CrashReporter.isCrashing(ErrorMonitor::class.java)) {
                    try {
                        // As with the integrity branch, the monitor is marked enabled before start
                        // is attempted.
                        ErrorMonitor.enabled = true
                        ErrorMonitor.start()
                    } catch (e: Throwable) {
                        CrashReporter.handle(ErrorMonitor::class.java, e)
                    }
                }
            }

            23 -> if (isEnabled) {
                if (!CrashReporter.isCrashing(AnrWatcher::class.java)) {
                    try {
                        // The started flag is raised before start, and a Throwable from start
                        // leaves it raised.
                        AnrWatcher.started.set(true)
                        AnrWatcher.start()
                    } catch (e: Throwable) {
                        CrashReporter.handle(AnrWatcher::class.java, e)
                    }
                }
            }

            24 -> if (isEnabled) {
                if (!CrashReporter.isCrashing(RedactionFilter::class.java)) {
                    try {
                        // The flag is set before initialize runs and is not cleared if initialize
                        // fails.
                        RedactionFilter.enabled = true
                        RedactionFilter.initialize()
                    } catch (e: Throwable) {
                        CrashReporter.handle(RedactionFilter::class.java, e)
                    }
                }
            }

            25 -> if (isEnabled && !CrashReporter.isCrashing(ProtectedModeFilter::class.java)) {
                try {
                    val filter = ProtectedModeFilter
                    if (!CrashReporter.isCrashing(filter)) {
                        try {
                            // Rules are replaced only when settings exist. Any rules already
                            // present also count below, so the filter can turn on even when
                            // settings are missing.
                            val settings = SettingsManager.getSettings(FacebookSdk.getApplicationId(), false)
                            if (settings != null) {
                                ProtectedModeFilter.rules = settings.ruleConfig
                            }
                        } catch (e: Throwable) {
                            CrashReporter.handle(filter, e)
                        }
                    }
                    if (ProtectedModeFilter.rules != null) {
                        ProtectedModeFilter.enabled = true
                    }
                } catch (e: Throwable) {
                    CrashReporter.handle(ProtectedModeFilter::class.java, e)
                }
            }

            26 -> if (isEnabled) {
                if (!CrashReporter.isCrashing(BlocklistFilter::class.java)) {
                    try {
                        val filter = BlocklistFilter
                        if (!CrashReporter.isCrashing(filter)) {
                            try {
                                val settings = SettingsManager.getSettings(FacebookSdk.getApplicationId(), false)
                                if (settings != null) {
                                    // Rules are replaced only when settings exist and the config
                                    // converts to a set. The filter turns on only for a non-empty
                                    // set.
                                    val blocklist = SdkUtil.toStringSet(settings.blocklistConfig)
                                    if (blocklist != null) {
                                        BlocklistFilter.rules = blocklist
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashReporter.handle(filter, e)
                            }
                        }
                        val rules = BlocklistFilter.rules
                        if (rules != null && !rules.isEmpty()) {
                            BlocklistFilter.enabled = true
                        }
                    } catch (e: Throwable) {
                        CrashReporter.handle(BlocklistFilter::class.java, e)
                    }
                }
            }

            else -> if (isEnabled) {
                // Every kind not listed above, 14 for example, initializes the parameter filter
                // and enables it only when its rules are non-empty.
                if (!CrashReporter.isCrashing(ParameterFilter::class.java)) {
                    try {
                        ParameterFilter.initialize()
                        if (!ParameterFilter.rules.isEmpty()) {
                            ParameterFilter.enabled = true
                        }
                    } catch (e: Throwable) {
                        CrashReporter.handle(ParameterFilter::class.java, e)
                    }
                }
            }
        }
    }

    override fun deliver(
        controller: PlayerWrapper,
        request: ControllerInfo,
        arg: List<*>) {
        // The cast checks no elements here, so the list must hold only MediaItems.
        controller.setMediaItems(arg as List<MediaItem>)
    }

    fun bind(
        controller: PlayerWrapper,
        command: PlayerRequest) {
        // Delegates entirely to PlayerActions.perform, and kind plays no part.
        PlayerActions.perform(controller, command)
    }

    override fun resolve(
        impl: SessionImpl,
        mediaItem: ControllerInfo,
        placeholder: Int): Any? {
        // Kind 7 returns the result of dispatching the request. Every other kind rejects the
        // request and returns an already completed future holding SessionResult(-6).
        return when (kind) {
            7 -> impl.dispatchRequest(mediaItem)
            else -> {
                impl.rejectRequest(mediaItem)
                impl.listener!!
                Futures.immediateFuture(SessionResult(-6))
            }
        }
    }

    override fun release() {
    }
}
