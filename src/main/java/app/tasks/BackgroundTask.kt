/*
 * Packs several deferred jobs into one Runnable. A constructor stores up to four untyped arguments
 * plus a task code, and run() switches on that code, casts the arguments back and performs the
 * job. The jobs cover controller command checks, the controller connection handshake, player list
 * updates, event dispatch, on-device prediction for suggested events and transport scheduling.
 * Each constructor fixes which slot holds which argument, and each branch of run() reads them back
 * under the same layout, so the two must change together.
 */
package app.tasks

import android.os.Bundle
import android.os.RemoteException
import async.AbstractAsyncResult
import async.AsyncResult
import async.DirectExecutor
import async.SettableAsyncResult
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import app.player.PlayerConfig
import app.scheduling.FourViewBinding
import delivery.DecoratingBackend
import futures.AbstractController
import futures.Controller
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import media.EventData
import media.EventInfo
import media.SourceEventDispatcher
import ml.ModelRunner
import ml.ModelTask
import org.json.JSONObject
import platform.SdkUtil
import records.IdRecord
import scheduler.EventScheduler
import scheduling.ScheduleCallback
import sdk.AppLogger
import app.crashreport.CrashReporter
import store.EventStore
import com.facebook.appevents.suggestedevents.FeatureExtractor
import suggestions.PredictionStore
import suggestions.SuggestedEventListener
import sync.Latch
import transport.BackendContext
import transport.EventRecord
import util.Util
import util.ValueDispatcher

/**
 * Runs one of several deferred actions; [taskId] selects which one and
 * the other fields hold its arguments.
 */
class BackgroundTask : Runnable {
    /**
     * Task code read by run(). Codes 0, 2 and 3 come from the typed constructors and all other
     * codes only from the generic one. Any code that run() does not match falls to its final else
     * branch.
     */
    val taskId: Int
    /**
     * Argument slots whose types depend on taskId. run() recovers them with casts, so a slot of
     * the wrong type shows up as a ClassCastException when the task runs, not when it is built.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?

    constructor(binding: FourViewBinding, cancelled: AtomicBoolean, initializer: SlotInitializer, skipped: AtomicBoolean) {
        // Task 0 layout: the binding is in primary, the cancel flag in secondary, the initializer
        // in tertiary and the skip flag in quaternary, matching the reads in branch 0.
        taskId = 0
        primary = binding
        secondary = cancelled
        tertiary = initializer
        quaternary = skipped
    }

    /**
     * Task 2 layout: the callback goes to quaternary and the extras to tertiary, which is how
     * handlePendingCommand reads them.
     */
    constructor(session: Session, request: Request, callback: AbstractController, customAction: String, extras: Bundle) {
        taskId = 2
        primary = session
        secondary = request
        quaternary = callback
        tertiary = extras
    }

    /**
     * Task 3 layout: the callback id is in secondary, the request in quaternary and the controller
     * callback in tertiary, matching branch 3.
     */
    constructor(session: Session, callbackId: String, request: Request, callback: AbstractController, extras: Bundle) {
        taskId = 3
        primary = session
        secondary = callbackId
        quaternary = request
        tertiary = callback
    }

    /**
     * Slot order here is primary, secondary, quaternary, tertiary, so the third argument lands in
     * quaternary and the fourth in tertiary. For example, task 4 is built as (impl, future,
     * request, key, 4), which gives request in quaternary and key in tertiary as branch 4 expects.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, taskId: Int) {
        this.taskId = taskId
        primary = first
        secondary = second
        quaternary = third
        tertiary = fourth
    }

    /**
     * If the controller lacks command code 50005, the caller's future completes with null at once.
     * Otherwise a PlayerConfig(5) entry is queued on the controller's buffered callback, and only
     * then is the request dispatched.
     */
    private fun handlePendingCommand() {
        val session = primary as Session
        val request = secondary as Request
        val callback = quaternary as Controller
        val extras = tertiary as Bundle
        if (!session.controllers.isCommandAvailable(request, 50005)) {
            callback.set(null)
        } else {
            val controllerCallback = request.callback
            // A controller without a callback stops at checkNotNull. The cast below then requires
            // that callback to be a BufferedControllerCallback.
            Util.checkNotNull(controllerCallback)
            val buffered = controllerCallback as BufferedControllerCallback
            // The pending list is changed only while holding the callback's own lock, the same
            // lock object that guards it on the callback side.
            synchronized(buffered.lock) {
                buffered.pending.add(PlayerConfig(5))
            }
            ParamsFactory.fromBundle(session.impl.context, extras)
            session.impl.dispatchRequest(request)
        }
    }

    /**
     * Each branch casts the slots back to the types its constructor stored.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                val binding = primary as FourViewBinding
                val cancelled = secondary as AtomicBoolean
                val initializer = tertiary as SlotInitializer
                val skipped = quaternary as AtomicBoolean
                // Checking the cancel flag and attaching under the binding's lock makes the two
                // outcomes exclusive. Either the initializer is attached, or skipped records that
                // it was not.
                synchronized(binding.lock) {
                    if (!cancelled.get()) {
                        binding.attach(initializer)
                    } else {
                        skipped.set(true)
                    }
                }
            }
            1 -> {
                val session = primary as Session
                val controllers = session.controllers
                val request = secondary as Request
                // The custom action runs only when the controller holds command code 50001, and
                // otherwise nothing happens. The action name comes from tertiary, and the extras
                // bundle from quaternary is converted to params first.
                if (controllers.isCommandAvailable(request, 50001)) {
                    val impl = session.impl
                    val params = ParamsFactory.fromBundle(impl.context, quaternary as Bundle)
                    impl.handleCustomAction(request, tertiary as String, params)
                }
            }
            2 -> handlePendingCommand()
            3 -> {
                val session = primary as Session
                // Availability is checked for a command built from the given id with empty extras.
                val command = CustomCommand(secondary as String, Bundle.EMPTY)
                val controllers = session.controllers
                val request = quaternary as Request
                val available = controllers.isCustomCommandAvailable(request, command)
                val callback = tertiary as Controller
                // An unavailable command cancels the caller's future. An available one forwards
                // the fetched result into that future when the result completes.
                if (!available) {
                    callback.cancel()
                } else {
                    val result = session.impl.fetchResult(request)
                    // With DirectExecutor, the forwarder runs on whichever thread completes the
                    // result, with no extra hand-off.
                    val forwarder = ResultForwarder(result, callback, 2)
                    (result as AbstractAsyncResult<*>).addListener(forwarder, DirectExecutor.INSTANCE)
                }
            }
            4 -> {
                val impl = primary as SessionImpl
                // A null result or any nonzero result code counts as failure and undoes the
                // registration. The request is removed from the registry under the key, and the
                // callback's subscription to that key is dropped. A result code of 0 keeps both
                // entries.
                val result = SessionImpl.peekResult(secondary as AsyncResult<*>) as SessionResult?
                if (result == null || result.resultCode != 0) {
                    val request = quaternary as Request
                    val callback = request.callback!!
                    val key = tertiary as String
                    impl.registry.remove(key, request)
                    impl.subscriptions.remove(callback, key)
                }
            }
            5 -> {
                val future = secondary as AsyncResult<*>
                val listener = quaternary as ConnectionListener
                val handle = tertiary as SessionHandle
                val notifier = primary as NotificationController
                try {
                    // A zero timeout means get does not wait. It returns only if the future is
                    // already done and otherwise throws TimeoutException. That case, like
                    // cancellation, failure or interruption, ends with the session being removed.
                    val controller = future.get(0L, TimeUnit.MILLISECONDS) as RemoteController
                    val current = notifier.getController(handle)
                    // Ongoing is true only when a current controller exists with a non-empty
                    // timeline and a playback state other than 1.
                    listener.setOngoing(
                        current != null && !current.getTimeline().isEmpty() && current.getPlaybackState() != 1
                    )
                    controller.addListener(listener)
                } catch (e: CancellationException) {
                    notifier.service.removeSession(handle)
                } catch (e: ExecutionException) {
                    notifier.service.removeSession(handle)
                } catch (e: InterruptedException) {
                    notifier.service.removeSession(handle)
                } catch (e: TimeoutException) {
                    notifier.service.removeSession(handle)
                }
            }
            6 -> {
                // The connect result is stored before the latch opens, so a thread released by the
                // latch reads the stored value.
                val result = (primary as Session).connector.onConnect(quaternary as Request)
                @Suppress("UNCHECKED_CAST")
                (secondary as AtomicReference<Any?>).set(result)
                (tertiary as Latch).open()
            }
            7 -> {
                val request = secondary as Request
                val impl = quaternary as SessionImpl
                val stub = tertiary as ControllerStub
                val sessionStub = primary as SessionStub
                val controllers = sessionStub.controllers
                // This flag becomes true only after onConnected returns. The finally block relies
                // on it to send onDisconnected on every other exit, including a released session,
                // an unknown controller and a thrown exception.
                var connected = false
                try {
                    // The request leaves the pending set first, whatever the outcome.
                    sessionStub.pendingControllers.remove(request)
                    if (!impl.isReleased()) {
                        val callback = request.callback as RemoteControllerCallback?
                        Util.checkNotNull(callback)
                        val binder = callback!!.iface.asBinder()
                        val result = impl.onConnect(request)
                        // A repeated request is only logged, and addController below still runs
                        // for it.
                        if (controllers.isConnected(request)) {
                            Util.logWarning("Controller $request has sent connection request multiple times")
                        }
                        controllers.addController(binder, request, result.sessionCommands, result.playerCommands)
                        // A null counter means the controller is not tracked after addController.
                        // The request is then dropped with a warning, and the finally block
                        // disconnects it.
                        val counter = controllers.getSequenceCounter(request)
                        if (counter == null) {
                            Util.logWarning("Ignoring connection request from unknown controller info")
                        } else {
                            val player = impl.player
                            val snapshot = sessionStub.createSnapshot(player.getState())
                            val sessionActivity = impl.sessionActivity
                            // A null layout from onConnect falls back to the session's default
                            // layout.
                            val layout = result.layout ?: impl.defaultLayout
                            val state = ConnectionState(
                                1003001300, 2, sessionStub, sessionActivity, layout,
                                result.sessionCommands, result.playerCommands, player.getCommands(),
                                impl.platformSession.inner.getExtras(), impl.extras, snapshot
                            )
                            // Release is checked again because onConnect and building the state
                            // both ran after the first check.
                            if (!impl.isReleased()) {
                                try {
                                    val sequence = counter.next()
                                    val data: Bundle
                                    // An in-process stub gets the state object wrapped in a binder
                                    // inside the bundle. A remote stub gets the state serialized
                                    // for the request's interface version.
                                    if (stub is LocalControllerStub) {
                                        data = Bundle()
                                        Util.putBinder(data, ConnectionState.BINDER_KEY, InProcessBinder(state))
                                    } else {
                                        data = state.toBundle(request.interfaceVersion)
                                    }
                                    stub.onConnected(sequence, data)
                                    connected = true
                                } catch (e: RemoteException) {
                                }
                                if (connected && (!impl.isLocal || !SessionImpl.isTrusted(request))) {
                                    impl.listener!!
                                }
                            }
                        }
                    }
                } finally {
                    // A controller that was not connected is told so.
                    if (!connected) {
                        try {
                            stub.onDisconnected(0)
                        } catch (e: RemoteException) {
                        }
                    }
                }
            }
            8 -> {
                val dispatcher = quaternary as ValueDispatcher
                val future = tertiary as AsyncResult<*>
                val released = (primary as SessionImpl).isReleased()
                @Suppress("UNCHECKED_CAST")
                val completion = secondary as SettableAsyncResult<Any?>
                // The completion future always resolves. It gets null when the session is
                // released, and dispatch is then skipped. It also gets null when dispatch
                // succeeds, and gets the thrown error when dispatch fails.
                if (released) {
                    completion.set(null)
                } else {
                    try {
                        dispatcher.dispatch(future)
                        completion.set(null)
                    } catch (e: Throwable) {
                        completion.setException(e)
                    }
                }
            }
            9 -> {
                val impl = primary as SessionImpl
                // Player list delivery is skipped once the session is released.
                if (!impl.isReleased()) {
                    val player = impl.player
                    val request = quaternary as Request
                    val items = tertiary as List<*>
                    (secondary as PlayerListCallback).deliver(player, request, items)
                }
            }
            10 -> {
                // The record's id is forwarded together with the event info from quaternary and
                // the data from tertiary.
                val id = (primary as IdRecord).id
                (secondary as SourceEventDispatcher).notifyEvent(id, quaternary as EventInfo, tertiary as EventData)
            }
            11 -> {
                val viewData = primary as JSONObject
                val buttonText = secondary as String
                val listener = quaternary as SuggestedEventListener
                val pathId = tertiary as String
                // This branch is skipped while the listener class is flagged as crashing. Ordinary
                // Exceptions stop at the inner catch, and other Throwables reach CrashReporter.
                if (!CrashReporter.isCrashing(SuggestedEventListener::class.java)) {
                    try {
                        try {
                            // The app version is lower-cased once and fed to both the
                            // dense-feature and the text extraction.
                            val appVersion = (SdkUtil.getAppVersion(AppLogger.getContext()) as java.lang.String).toLowerCase()
                            val denseFeatures = FeatureExtractor.extractFeatures(viewData, appVersion)
                            val text = FeatureExtractor.extractText(buttonText, listener.screenName, appVersion)
                            // Without dense features no prediction is made. Only predictions[0] is
                            // read because a single input row is passed.
                            if (denseFeatures != null) {
                                val predictions = ModelRunner.predict(
                                    ModelTask.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(denseFeatures),
                                    arrayOf(text)
                                )
                                if (predictions != null) {
                                    val prediction = predictions[0]
                                    PredictionStore.save(pathId, prediction)
                                    // Every prediction is saved under the path id, but only labels
                                    // other than "other" are cached with the button text and
                                    // features.
                                    if (prediction != "other") {
                                        FeatureExtractor.cachePrediction(prediction, buttonText, denseFeatures)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashReporter.handle(SuggestedEventListener::class.java, e)
                    }
                }
            }
            12 -> {
                val context = secondary as BackendContext
                val callback = quaternary as ScheduleCallback
                val event = tertiary as EventRecord
                val scheduler = primary as EventScheduler
                val logger = EventScheduler.LOGGER
                try {
                    // A backend missing from the registry fails the callback with an
                    // IllegalArgumentException naming it. Otherwise the decorated event is stored
                    // inside the store's critical section, and the callback then gets null.
                    val backend = scheduler.backendRegistry.get(context.backendName)
                    if (backend == null) {
                        val msg = "Transport backend '" + context.backendName + "' is not registered"
                        logger.warning(msg)
                        callback.onScheduled(IllegalArgumentException(msg))
                    } else {
                        val decorated = (backend as DecoratingBackend).decorate(event)
                        (scheduler.guard as EventStore).runCriticalSection(ScheduledTask(scheduler, context, decorated, 6))
                        callback.onScheduled(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onScheduled(e)
                }
            }
            else -> UserMetadata.c(
                primary as UserMetadata,
                secondary as String,
                quaternary as Map<*, *>,
                tertiary as List<*>
            )
        }
    }
}
