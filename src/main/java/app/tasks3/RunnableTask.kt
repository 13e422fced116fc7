/*
 * Runs one of many unrelated small jobs, chosen by taskId, through a single Runnable: analytics
 * event and property handling, an HTTP fetch, app instance id lookups, job and work-scheduler
 * callbacks, a local profile load, view animations and fragment lifecycle replay. Each constructor
 * fixes taskId and fills the three untyped slots target, payload and extra. run() then casts those
 * slots to the types its branch expects, so a slot holding the wrong type fails with a
 * ClassCastException only when run() executes. The HTTP branch hands its result back through
 * deliverResponse, which queues it on the measurement worker thread.
 */
package app.tasks3

import android.animation.ValueAnimator
import android.app.job.JobParameters
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.graphics.Matrix
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.c0
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.common.api.internal.LifecycleCallback
import com.google.android.gms.internal.measurement.F_2
import com.google.android.gms.internal.measurement.G0_2
import com.google.android.gms.internal.measurement.J0_2
import com.google.android.gms.internal.measurement.K_2
import com.google.android.gms.internal.measurement.W_2
import com.google.android.gms.internal.measurement.b_2
import com.google.android.gms.internal.measurement.c_2
import com.google.android.gms.internal.measurement.x0_2
import com.google.android.gms.measurement.internal.zzac
import com.google.android.gms.measurement.internal.zzau
import com.google.android.gms.measurement.internal.zzaw
import com.google.android.gms.measurement.internal.zzlo
import com.google.android.gms.measurement.internal.zzq
import com.google.android.material.appbar.AppBarLayout
import com.nambimobile.widgets.efab.ExpandableFab
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import binder.BinderRegistry
import binding.InflatedLinearBinding
import callbacks.ResultCallback
import checks.Preconditions
import compat.ViewHelper
import compat.ViewOptions
import components.ComponentToggler
import constraints.ConstraintScheduler
import app.media.CryptHandler
import app.feed.ProfileDatabase
import delegate.ViewDelegate
import extras.WorkExtras
import fetch.FetchCallback
import futures.ResultFuture
import app.dispatch3.SwitchRunnable
import jobs.JobServiceHelper
import kotlin.jvm.internal.s_2
import lifecycle.CallbackFragment
import lifecycle.SupportCallbackFragment
import logging.Logger2
import measurement.ConsentType
import measurement.EventNames
import measurement.JobHost
import measurement.MeasurementEngine
import measurement.MeasurementHost
import measurement.MeasurementLogger
import measurement.MeasurementServiceImpl
import measurement.NetworkFetcher
import measurement.NetworkResponseTask
import measurement.ServiceConnector
import results.SettableResult
import scrolling.HeaderScrollBehavior
import store.EightViewBinding2
import viewstate.ViewStates
import workers.ExecutionListener
import workers.WorkLauncher
import workers.WorkerRunner
import worklog.WorkLogger

/**
 * Holds no state besides taskId and the three slots, so one instance can be posted more than once;
 * branch 18 relies on this by reposting itself for each animation frame.
 */
class RunnableTask(
    @JvmField val taskId: Int
) : Runnable {

    /**
     * Meaning depends on taskId: the Handler in branch 0, the service in branches 3 to 6, the
     * ServiceConnector in 8 to 10, and the fragment in 24 and the default branch.
     */
    @JvmField
    var target: Any? = null
    /**
     * Usually the main input of the branch, such as the Callable in 0, the URL in 7, the shared
     * AtomicReference in 8, or the LifecycleCallback in 24 and the default branch.
     */
    @JvmField
    var payload: Any? = null
    /**
     * Usually the secondary input or the receiver of the result, such as the ResultCallback in 0,
     * the NetworkFetcher in 7 and in deliverResponse, or the app id in 2 and 5.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Fills all three slots in target, payload, extra order; use it for any branch whose slot
     * types match what run() casts for that taskId.
     */
    constructor(taskId: Int, target: Any?, payload: Any?, extra: Any?, ordered: Boolean) : this(taskId) {
        this.target = target
        this.payload = payload
        this.extra = extra
    }

    /**
     * Builds the HTTP fetch task, taskId 7: extra holds the fetcher whose host supplies the worker
     * scheduler, payload the URL to open, and target the callback. The app id is only checked here
     * to be non-empty, before anything is queued.
     */
    constructor(fetcher: NetworkFetcher?, appId: String?, url: URL?, callback: FetchCallback?) : this(7) {
        this.extra = fetcher
        Preconditions.checkNotEmpty(appId)
        this.payload = url
        this.target = callback
    }

    /**
     * Takes the same slots as the first constructor, but in payload, extra, target order with
     * taskId last. Mixing up the two argument orders puts values in the wrong slots, and run()
     * then fails on its casts.
     */
    constructor(payload: Any?, extra: Any?, target: Any?, taskId: Int) : this(taskId) {
        this.payload = payload
        this.extra = extra
        this.target = target
    }

    /**
     * Builds branch 1: when run() executes, the view gets the delegate and then the animator is
     * started.
     */
    constructor(view: View?, options: ViewOptions?, delegate: ViewDelegate?, animator: ValueAnimator?) : this(1) {
        payload = view
        extra = delegate
        target = animator
    }

    /** Hands the network result back to the measurement worker thread. */
    fun deliverResponse(responseCode: Int, exception: IOException?, body: ByteArray?, headers: Map<String, List<String>>?) {
        // Reaches the scheduler through extra, so only tasks whose extra is a NetworkFetcher, as
        // built for taskId 7, can call this. The status code, exception, body and headers travel
        // together in one NetworkResponseTask that runs on the worker.
        val scheduler = ((extra as NetworkFetcher).host as MeasurementHost).scheduler
        MeasurementHost.requireReady(scheduler)
        scheduler.runOnWorker(NetworkResponseTask(this, responseCode, exception, body, headers))
    }

    /**
     * Dispatches on taskId. Each branch casts the slots itself and runs on whatever thread
     * executes this Runnable; some branches check or change the thread: 2 checks it is on the
     * worker, 7 checks it is off it, 0 posts to a Handler, and 18 posts to the view.
     */
    override fun run() {
        when (taskId) {
            // Runs the Callable on the current thread and posts its result to the Handler's
            // thread. Any Exception from call() becomes a null result, so the callback cannot tell
            // a failure apart from a Callable that returned null.
            0 -> {
                val value = try {
                    (payload as Callable<*>).call()
                } catch (_: Exception) {
                    null
                }
                val callback = extra as ResultCallback
                val handler = target as Handler
                // The value crosses threads here: SwitchRunnable runs on the Handler's looper,
                // holding the callback and the value.
                handler.post(SwitchRunnable(callback, 8, value))
            }

            // Installs the delegate on the view before starting the animator, so the delegate is
            // in place before the animation begins.
            1 -> {
                val delegate = extra as ViewDelegate?
                ViewHelper.setDelegate(payload as View?, delegate)
                val animator = target as ValueAnimator
                animator.start()
            }

            // Stores default event parameters for one app: the bundle is cleaned, serialized to
            // bytes and written as a single row keyed by app_id.
            2 -> {
                val database = (payload as MeasurementServiceImpl).engine.database
                MeasurementEngine.requireInitialized(database)
                // Checks that database access is on the worker thread and that the store is ready
                // before any work is done.
                database.checkOnWorker()
                database.checkReady()
                val appId = extra as String?

                Preconditions.checkNotEmpty(appId)
                Preconditions.checkNotEmpty("dep")
                TextUtils.isEmpty("")
                val bundle = target as Bundle?
                val host = database.host as MeasurementHost
                // A null or empty bundle still produces a write, carrying a parameter set with no
                // entries.
                val params: zzau = if (bundle == null || bundle.isEmpty) {
                    val emptyBundle = Bundle()
                    zzau(emptyBundle)
                } else {
                    // Works on a copy, so the caller's bundle is left untouched while entries are
                    // removed. Removing through the iterator keeps the iteration over the key set
                    // valid.
                    val copy = Bundle(bundle)
                    val it = copy.keySet().iterator()
                    while (it.hasNext()) {

                        val name = it.next()

                        // A null name is logged and dropped instead of failing the whole save.
                        if (name == null) {
                            val logger = host.logger

                            MeasurementHost.requireReady(logger)
                            logger.error.log("Param name can't be null")
                            it.remove()
                        } else {
                            val utils = host.utils
                            MeasurementHost.requirePresent(utils)
                            // normalizeParamValue decides the stored form of each value, and a
                            // null result means the value is rejected. That entry is logged with
                            // its formatted name and removed. Example: {a=1, b=<rejected>} is
                            // saved as {a=1}.
                            val value = utils.normalizeParamValue(copy.get(name), name)
                            if (value == null) {
                                val logger = host.logger
                                MeasurementHost.requireReady(logger)
                                logger.warn.logArg(host.formatter.formatParamName(name), "Param value can't be null")
                                it.remove()
                            } else {
                                val putUtils = host.utils

                                MeasurementHost.requirePresent(putUtils)

                                // An accepted value is written back under the same name, so the
                                // copy holds the normalized form in place of the original.
                                putUtils.putParam(copy, name, value)
                            }
                        }
                    }
                    zzau(copy)
                }
                val parser = database.engine.parser
                MeasurementEngine.requireInitialized(parser)
                val builder = G0_2.p()
                if (builder.O) {

                    builder.f()
                    builder.O = false
                }
                G0_2.A(0L, builder.N as G0_2)
                val paramBundle = params.M
                // Each remaining bundle entry becomes one child of the builder. setParamValue
                // chooses how the value is encoded, and checkNotNull keeps a null value from
                // reaching it.
                for (name in paramBundle.keySet()) {
                    val param = J0_2.p()
                    param.i(name)
                    val paramValue = paramBundle.get(name)
                    Preconditions.checkNotNull(paramValue)
                    parser.setParamValue(param, paramValue)
                    builder.j(param)
                }
                // data is the serialized parameter set. Its size in bytes is logged with the app
                // id before the write.
                val data = (builder.d() as G0_2).b()
                val logger = host.logger
                MeasurementHost.requireReady(logger)
                // The app id is formatted only for the log; the raw id is what goes into the
                // app_id column.
                val formattedAppId = host.formatter.formatAppId(appId)
                val length: Int = data.size
                logger.verbose.logArgs(formattedAppId, length, "Saving default event parameters, appId, data size")
                val contentValues = ContentValues()
                contentValues.put("app_id", appId)
                contentValues.put("parameters", data)
                try {
                    // A return of -1 means SQLite did not insert the row. This is logged as an
                    // error but not retried or thrown, and an SQLiteException is likewise only
                    // logged, so a failed save shows up only in the log.
                    if (database.writableDatabase().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                        MeasurementHost.requireReady(logger)
                        logger.error.logArg(MeasurementLogger.wrapAppId(appId), "Failed to insert default event parameters (got -1). appId")
                    }

                } catch (e: SQLiteException) {
                    MeasurementHost.requireReady(logger)
                    logger.error.logArgs(MeasurementLogger.wrapAppId(appId), e, "Error storing default event parameters. appId")
                }
            }

            // Sets or clears a conditional user property: a null value means clear, any other
            // value means set. Both calls pass the same parcel from extra, which may be null.
            3 -> {
                val service = target as MeasurementServiceImpl
                service.engine.ensureReady()
                val property = payload as zzac
                val value = property.O.D()
                val engine = service.engine
                val parcel = extra as zzq?
                if (value == null) {
                    engine.clearConditionalProperty(property, parcel)
                } else {
                    engine.setConditionalProperty(property, parcel)
                }
            }

            // Sends an event out for an app. Campaign events from referrer sources are filtered
            // first, then the event may run through the per-app EES evaluator before dispatch.
            4 -> {
                val service = target as MeasurementServiceImpl
                var event = payload as zzaw
                // Example: a '_cmp' event whose '_cis' parameter is 'referrer broadcast' or
                // 'referrer API' is rebuilt under the name '_cmpx' and keeps its other fields. Any
                // other '_cis' value, or an event with no parameters, stays '_cmp'.
                val isCampaign = "_cmp" == event.M
                val engine = service.engine
                if (isCampaign) {
                    val eventParams = event.N
                    if (eventParams != null) {
                        val paramBundle = eventParams.M
                        if (paramBundle.size() != 0) {
                            val source = paramBundle.getString("_cis")

                            if ("referrer broadcast" == source || "referrer API" == source) {
                                val logger = engine.log()
                                logger.debug.logArg(event.toString(), "Event has been filtered ")

                                event = zzaw("_cmpx", event.N, event.O, event.P)

                            }
                        }
                    }
                }
                val eventName = event.M
                val configStore = engine.configStore
                val parser = engine.parser
                MeasurementEngine.requireInitialized(configStore)
                // Unlike branches 3 and 6, the parcel in extra must be non-null here.
                val parcel = extra as zzq
                val appId = parcel.M
                // EES runs only for a non-empty app id that has a config in eesConfigs whose l()
                // is non-zero. Every other case dispatches the event unchanged in the else
                // branches below.
                if (!(TextUtils.isEmpty(appId))) {
                    val config = configStore.eesConfigs[appId] as x0_2?
                    if (!(config == null || config.l() == 0)) {
                        val configuredAppId = parcel.M

                        engine.log().verbose.logArg(configuredAppId, "EES config found for")
                        val evaluatorStore = engine.configStore
                        MeasurementEngine.requireInitialized(evaluatorStore)
                        val evaluator = if ((TextUtils.isEmpty(configuredAppId))) {
                            null
                        } else {
                            evaluatorStore.evaluatorCache.lookup(configuredAppId) as F_2?
                        }
                        // With no cached evaluator for the app, the event goes out unchanged.
                        if (evaluator == null) {
                            engine.log().verbose.logArg(configuredAppId, "EES not loaded for")
                            service.dispatchEvent(event, parcel)
                        } else {
                            // state is taken from the evaluator before b() runs and is read after
                            // it. applied stays false if evaluation throws W_2, and the event then
                            // goes out unchanged.
                            var state: c_2? = null
                            var applied = false
                            try {
                                state = evaluator.c
                                MeasurementEngine.requireInitialized(parser)
                                val paramMap = parser.toMap(event.N.D(), true)

                                // The event name is mapped through the EventNames tables when a
                                // mapping exists and is otherwise used as is. It is passed on with
                                // timestamp P and the parameter map.
                                val mappedName = EventNames.map(eventName, EventNames.sourceNames, EventNames.targetNames)
                                val name = mappedName ?: eventName
                                val timestamp = event.P

                                applied = evaluator.b(b_2(name, timestamp, paramMap))
                            } catch (e: W_2) {
                                engine.log().error.logArgs(parcel.N, eventName, "EES error. appId, eventName")
                            }
                            // When evaluation applied, the original event is dispatched unless b
                            // and a of the state differ; in that case an event rebuilt from b is
                            // dispatched instead. Each entry of c is then dispatched as an extra
                            // event. Example: one edit plus two created events gives three
                            // dispatches.
                            if (!applied) {
                                engine.log().verbose.logArg(eventName, "EES was not applied to event")
                                service.dispatchEvent(event, parcel)
                            } else {
                                // state cannot be null here, because applied can only be true
                                // after state was assigned.
                                val result = state!!
                                if (result.b != result.a) {

                                    engine.log().verbose.logArg(eventName, "EES edited event")
                                    MeasurementEngine.requireInitialized(parser)
                                    service.dispatchEvent(parser.toEvent(result.b), parcel)
                                } else {
                                    service.dispatchEvent(event, parcel)
                                }
                                if (!result.c.isEmpty()) {

                                    for (createdEvent in result.c as ArrayList<b_2>) {
                                        engine.log().verbose.logArg(createdEvent.a, "EES logging created event")
                                        MeasurementEngine.requireInitialized(parser)
                                        service.dispatchEvent(parser.toEvent(createdEvent), parcel)
                                    }
                                }
                            }
                        }
                    } else {
                        service.dispatchEvent(event, parcel)
                    }
                } else {
                    service.dispatchEvent(event, parcel)
                }
            }

            // Hands the event and the app id from extra straight to the engine once ensureReady
            // has run.
            5 -> {
                val service = target as MeasurementServiceImpl
                service.engine.ensureReady()
                val event = payload as zzaw?
                val appId = extra as String?
                service.engine.handleEvent(event, appId)
            }

            // Follows the same rule as branch 3, but for ordinary user properties: a null value
            // from D() clears the property and anything else sets it.
            6 -> {
                val service = target as MeasurementServiceImpl
                service.engine.ensureReady()
                val property = payload as zzlo
                val value = property.D()
                val engine = service.engine
                val parcel = extra as zzq?
                if (value == null) {
                    engine.clearUserProperty(property, parcel)
                } else {
                    engine.setUserProperty(property, parcel)
                }
            }

            // Fetches the URL off the worker thread and reports back through deliverResponse,
            // whether the fetch succeeds, fails with an IOException or fails in some other way.
            7 -> {
                var httpUrlConnection: HttpURLConnection? = null
                // If the connection fails before a response code is read, statusCode stays 0 and
                // headers stays null; both are still passed to deliverResponse.
                var statusCode: Int = 0
                var headers: Map<String, List<String>>? = null
                var byteArray: ByteArray? = null

                val fetcher = extra as NetworkFetcher
                val scheduler = (fetcher.host as MeasurementHost).scheduler
                MeasurementHost.requireReady(scheduler)
                // Blocking network I/O must not run on the measurement worker, so the thread is
                // checked before the connection opens.
                scheduler.checkOffWorker()
                try {
                    val urlConnection = (payload as URL).openConnection()
                    // Only HTTP and HTTPS URLs give an HttpURLConnection. Any other scheme becomes
                    // an IOException and is reported as a failed fetch.
                    if (urlConnection !is HttpURLConnection) {
                        throw IOException("Failed to obtain HTTP connection")
                    }
                    httpUrlConnection = urlConnection
                    httpUrlConnection.setDefaultUseCaches(false)

                    // Timeouts are in milliseconds: 60 seconds to connect and 61 seconds per read.
                    // Redirects are not followed, so a 3xx status and its headers reach the caller
                    // as they are.
                    httpUrlConnection.connectTimeout = 60000
                    httpUrlConnection.readTimeout = 61000
                    httpUrlConnection.instanceFollowRedirects = false
                    httpUrlConnection.doInput = true
                    statusCode = httpUrlConnection.responseCode
                    headers = httpUrlConnection.headerFields
                    var inputStream: InputStream? = null
                    try {
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        inputStream = httpUrlConnection.inputStream
                        // Reads the body in 1024-byte chunks until read() returns no bytes; the
                        // whole body is held in memory.
                        val bArr = ByteArray(1024)
                        while (true) {
                            val read = inputStream!!.read(bArr)
                            if (read <= 0) {
                                break
                            }
                            byteArrayOutputStream.write(bArr, 0, read)
                        }
                        byteArray = byteArrayOutputStream.toByteArray()
                    } catch (th: Throwable) {
                        inputStream?.close()
                        throw th
                    }
                    inputStream!!.close()
                } catch (e: IOException) {
                    httpUrlConnection?.disconnect()
                    deliverResponse(statusCode, e, null, headers)
                    return
                } catch (th: Throwable) {
                    httpUrlConnection?.disconnect()
                    deliverResponse(statusCode, null, null, headers)
                    throw th
                }
                // The connection is disconnected on every path before delivery, so it is released
                // before the result is processed.
                httpUrlConnection?.disconnect()
                deliverResponse(statusCode, null, byteArray, headers)
            }

            // Fills the shared AtomicReference with the app instance id while holding its monitor.
            // It calls notify on the reference on every exit, normal or by exception, so a thread
            // waiting on the same reference is woken even when no id was obtained.
            8 -> {
                val atomicReference = payload as AtomicReference<String?>
                synchronized(atomicReference) {
                    try {
                        try {
                            val prefs = ((target as ServiceConnector).host as MeasurementHost).prefs
                            MeasurementHost.requirePresent(prefs)
                            // Without analytics storage consent, the service is not asked: the
                            // cached id and the saved preference are cleared and the reference is
                            // set to null.
                            if (prefs.consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                                val connector = target as ServiceConnector
                                val service = connector.service
                                // A null service leaves the reference unchanged and only logs an
                                // error.
                                if (service == null) {
                                    val logger = (connector.host as MeasurementHost).logger
                                    MeasurementHost.requireReady(logger)
                                    logger.error.log("Failed to get app instance id")
                                } else {
                                    Preconditions.checkNotNull(extra as zzq?)
                                    atomicReference.set(service.getAppInstanceId(extra as zzq?))
                                    val appInstanceId = atomicReference.get()
                                    // A non-null id is cached in memory and saved to preferences.
                                    // resetIdleTimer runs after any call that did not throw, even
                                    // one that returned null.
                                    if (appInstanceId != null) {
                                        val instanceIds = ((target as ServiceConnector).host as MeasurementHost).instanceIds
                                        MeasurementHost.requireStarted(instanceIds)
                                        instanceIds.cachedId.set(appInstanceId)
                                        val hostPrefs = ((target as ServiceConnector).host as MeasurementHost).prefs
                                        MeasurementHost.requirePresent(hostPrefs)
                                        hostPrefs.instanceIdPref.save(appInstanceId)
                                    }
                                    (target as ServiceConnector).resetIdleTimer()
                                }
                            } else {
                                val logger = ((target as ServiceConnector).host as MeasurementHost).logger
                                MeasurementHost.requireReady(logger)
                                logger.info.log("Analytics storage consent denied; will not get app instance id")
                                val instanceIds = ((target as ServiceConnector).host as MeasurementHost).instanceIds
                                MeasurementHost.requireStarted(instanceIds)
                                instanceIds.cachedId.set(null)
                                val hostPrefs = ((target as ServiceConnector).host as MeasurementHost).prefs
                                MeasurementHost.requirePresent(hostPrefs)
                                hostPrefs.instanceIdPref.save(null)
                                atomicReference.set(null)
                            }
                        } catch (remoteException: RemoteException) {
                            val logger = ((target as ServiceConnector).host as MeasurementHost).logger
                            MeasurementHost.requireReady(logger)
                            logger.error.logArg(remoteException, "Failed to get app instance id")
                        }
                    } catch (th: Throwable) {
                        (atomicReference as java.lang.Object).notify()
                        throw th
                    }
                    (atomicReference as java.lang.Object).notify()
                }
            }

            // Runs the same lookup as branch 8, but hands the result to the listener from extra
            // instead of a shared reference. The finally block delivers on every path, so the
            // listener receives null on denied consent, a missing service or a RemoteException.
            9 -> {
                val listener = extra as K_2?

                val parcel = payload as zzq?
                val connector = target as ServiceConnector
                var appInstanceId: String? = null
                try {
                    val prefs = (connector.host as MeasurementHost).prefs
                    MeasurementHost.requirePresent(prefs)
                    val granted = prefs.consent().isGranted(ConsentType.ANALYTICS_STORAGE)
                    val host = connector.host as MeasurementHost
                    if (!granted) {
                        val logger = host.logger
                        MeasurementHost.requireReady(logger)
                        logger.info.log("Analytics storage consent denied; will not get app instance id")
                        val instanceIds = host.instanceIds
                        MeasurementHost.requireStarted(instanceIds)
                        instanceIds.cachedId.set(null)
                        val hostPrefs = host.prefs
                        MeasurementHost.requirePresent(hostPrefs)
                        hostPrefs.instanceIdPref.save(null)
                    } else {
                        val service = connector.service
                        if (service == null) {
                            val logger = host.logger
                            MeasurementHost.requireReady(logger)
                            logger.error.log("Failed to get app instance id")
                        } else {
                            Preconditions.checkNotNull(parcel)
                            appInstanceId = service.getAppInstanceId(parcel)
                            if (appInstanceId != null) {

                                val instanceIds = host.instanceIds
                                MeasurementHost.requireStarted(instanceIds)
                                instanceIds.cachedId.set(appInstanceId)
                                val hostPrefs = host.prefs
                                MeasurementHost.requirePresent(hostPrefs)
                                hostPrefs.instanceIdPref.save(appInstanceId)
                            }
                            connector.resetIdleTimer()
                        }
                    }
                } catch (remoteException: RemoteException) {
                    val logger = (connector.host as MeasurementHost).logger
                    MeasurementHost.requireReady(logger)
                    logger.error.logArg(remoteException, "Failed to get app instance id")
                } finally {
                    val utils = (connector.host as MeasurementHost).utils
                    MeasurementHost.requirePresent(utils)
                    utils.deliverString(appInstanceId, listener)
                }
            }

            // Pushes the default event parameters from extra to the remote service. A missing
            // service or a RemoteException is only logged, so the parameters are not sent and no
            // retry happens here.
            10 -> {
                val parcel = payload as zzq?

                val connector = target as ServiceConnector
                val service = connector.service
                val host = connector.host as MeasurementHost
                if (service == null) {
                    val logger = host.logger
                    MeasurementHost.requireReady(logger)
                    logger.error.log("Failed to send default event parameters to service")

                } else try {
                    Preconditions.checkNotNull(parcel)
                    service.setDefaultEventParameters(extra as Bundle?, parcel)
                } catch (e: RemoteException) {
                    val logger = host.logger
                    MeasurementHost.requireReady(logger)
                    logger.error.logArg(e, "Failed to send default event parameters to service")
                }
            }

            // Logs that the last upload request was processed, then finishes the job through the
            // host with the original JobParameters, which may be null.
            11 -> {
                val helper = payload as JobServiceHelper
                val logger = extra as MeasurementLogger
                val jobParameters = target as JobParameters?
                logger.verbose.log("AppMeasurementJobService processed last upload request.")
                (helper.host as JobHost).finishJob(jobParameters)
            }

            // Records an '_err' event with origin 'auto' and the current wall-clock time for the
            // app id in payload, built from the bundle in extra. checkNotNull stops a null event
            // from reaching handleEvent.
            12 -> {
                val binding = target as InflatedLinearBinding
                val utils = (binding.engine as MeasurementEngine).utils()
                val engine = binding.engine as MeasurementEngine
                engine.clock()
                val currentTimeMillis = System.currentTimeMillis()
                val bundle = extra as Bundle?
                val event = utils.createEvent(payload as String?, "_err", bundle, "auto", currentTimeMillis, false)
                Preconditions.checkNotNull(event)
                engine.handleEvent(event, payload as String?)
            }

            // Loads a stored profile into the in-memory localProfile map.
            13 -> {
                val store = target as EightViewBinding2
                // The database adapter is created on first use from the context in payload and the
                // store's config, then reused by later runs.
                if ((store.dbAdapter as ProfileDatabase?) == null) {
                    store.dbAdapter = ProfileDatabase(payload as Context?, store.config as CleverTapInstanceConfig?)
                }
                // Locks the map itself, so other code that uses localProfile under the same lock
                // never sees a half-loaded profile.
                synchronized((target as EightViewBinding2).localProfile as HashMap<*, *>) {
                    try {
                        val profile = ((target as EightViewBinding2).dbAdapter as ProfileDatabase).fetchProfile(extra as String?)
                        // A null profile leaves the map as it was. Keys already in the map but
                        // absent from the stored profile are never removed.
                        if (profile != null) {
                            val localProfile = (target as EightViewBinding2).localProfile as HashMap<String, Any?>
                            val keys = profile.keys()
                            while (keys.hasNext()) {
                                // A JSONException skips only the current key; the rest of the
                                // profile still loads.
                                try {
                                    val key = keys.next()
                                    var value = profile.get(key)
                                    // Nested JSON objects and arrays are stored as JSON values,
                                    // not flattened. A string is replaced by its decrypted form
                                    // when decrypt returns non-null, and any other value goes in
                                    // as read.
                                    if (value is JSONObject) {
                                        val jsonObject = profile.getJSONObject(key)
                                        localProfile.put(key, jsonObject)
                                        continue
                                    }
                                    if (value is JSONArray) {
                                        val jsonArray = profile.getJSONArray(key)
                                        localProfile.put(key, jsonArray)
                                        continue
                                    }
                                    if (value is String) {
                                        // Stored strings may be encrypted; fall back to the raw value.
                                        val decrypted = ((target as EightViewBinding2).cryptHandler as CryptHandler).decrypt(value, key)
                                        if (decrypted != null) {
                                            value = decrypted
                                        }
                                    }
                                    localProfile.put(key, value)
                                } catch (_: JSONException) {
                                }
                            }
                            ((target as EightViewBinding2).config as CleverTapInstanceConfig).c()
                            Logger2.debug("Local Data Store - Inflated local profile " + localProfile.toString())
                        }
                    } catch (_: Throwable) {
                    }
                }
            }

            // Wraps a task run on the store's executor: the current thread id is written to the
            // static executorThreadId before the task runs. A Throwable from the task is caught
            // and does not escape run().
            14 -> {
                val store = target as EightViewBinding2
                EightViewBinding2.executorThreadId = Thread.currentThread().id
                try {
                    (store.config as CleverTapInstanceConfig).c()
                    Logger2.debug("Local Data Store Executor service: Starting task - " + (payload as String?))
                    (extra as Runnable).run()
                } catch (_: Throwable) {
                    (store.config as CleverTapInstanceConfig).c()
                }
            }

            // Removes the operation from the shared list and applies its state to the view only
            // while it is still listed. A second run, or a run after the operation was removed
            // elsewhere, does nothing.
            15 -> {
                val operations = payload as MutableList<Any?>
                val operation = extra as c0
                if (operations.contains(operation)) {
                    operations.remove(operation)
                    val view = operation.c.t0
                    ViewStates.applyTo(operation.a, view)
                }
            }

            // needsReschedule defaults to true, so an interrupted or failed future is reported as
            // needing reschedule. Otherwise the future's Boolean is passed on together with the id
            // from extra.
            16 -> {
                var needsReschedule = true
                try {
                    needsReschedule = (target as ResultFuture).get() as Boolean
                } catch (_: InterruptedException) {
                } catch (_: ExecutionException) {
                }
                (payload as ExecutionListener).onExecuted(extra as String?, needsReschedule)
            }

            // get() blocks until the prerequisite future completes; then the worker is started and
            // its future is stored on the runner and chained into the settable result. Any
            // Throwable, including a failed prerequisite, sets the result to that exception
            // instead, and startWork is then skipped.
            17 -> {
                val future = extra as SettableResult
                val runner = target as WorkerRunner
                try {
                    (payload as ResultFuture).get()
                    val logger = WorkLogger.get()
                    logger.debug()
                    val startWork = runner.worker.startWork()
                    runner.startWorkFuture = startWork
                    future.set(startWork)
                } catch (th: Throwable) {
                    future.setException(th)
                }
            }

            // Drives one frame of a header fling. While the scroller still has offset to compute,
            // the header is moved to currY and this same task reposts itself for the next
            // animation frame. Once the scroll ends, the final BaseBehavior and AppBarLayout calls
            // run once.
            18 -> {
                val view = extra as View?
                if (view != null) {
                    val behavior = target as HeaderScrollBehavior
                    val scroller = behavior.scroller
                    if (scroller != null) {
                        val computeScrollOffset = scroller.computeScrollOffset()
                        val layout = payload as CoordinatorLayout
                        if (computeScrollOffset) {
                            behavior.setHeaderOffset(layout, view, behavior.scroller.currY)
                            view.postOnAnimation(this)
                        } else {
                            val baseBehavior = behavior as AppBarLayout.BaseBehavior<AppBarLayout>
                            val appBarLayout = view as AppBarLayout
                            baseBehavior.H(layout, appBarLayout)
                            // After the fling settles, the AppBarLayout follow-up runs only when
                            // its a0_2 flag is set.
                            if (appBarLayout.a0_2) {
                                appBarLayout.g(appBarLayout.h(AppBarLayout.BaseBehavior.E(layout)))
                            }
                        }
                    }
                }
            }

            // Enables or disables the four constraint proxy receivers from booleans in the intent,
            // each false when missing. finish() in the finally block completes the broadcast even
            // if a toggle throws, and a null intent also still reaches finish().
            19 -> {
                val pendingResult = target as BroadcastReceiver.PendingResult

                val context = extra as Context?
                val intent = payload as Intent?

                try {
                    val batteryNotLow = intent!!.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    val logger = WorkLogger.get()
                    logger.debug()
                    ComponentToggler.setEnabled(context, BatteryNotLowProxy::class.java, batteryNotLow)
                    ComponentToggler.setEnabled(context, BatteryChargingProxy::class.java, batteryCharging)
                    ComponentToggler.setEnabled(context, StorageNotLowProxy::class.java, storageNotLow)
                    ComponentToggler.setEnabled(context, NetworkStateProxy::class.java, networkState)
                } finally {
                    pendingResult.finish()
                }
            }

            // Looks up the work spec by the id in extra and starts tracking it only if it has
            // constraints. A missing spec, or one without constraints, is ignored.
            20 -> {
                val spec = (payload as WorkDatabase).v().t(extra as String?)
                if (spec != null && spec.hasConstraints()) {
                    val scheduler = target as ConstraintScheduler
                    // The map, the set and the tracker are updated together under the scheduler's
                    // lock. The tracker is given the whole tracked set, not only the new spec.
                    synchronized(scheduler.lock) {
                        scheduler.specsById.put(extra as String?, spec)
                        scheduler.trackedSpecs.add(spec)
                        scheduler.tracker.replace(scheduler.trackedSpecs)
                    }
                }
            }

            // Rotates the fab icon about the centre of its drawable bounds by target's M value.
            // Example: 48 by 48 bounds rotate about (24, 24); integer division rounds down, so a
            // width of 49 also gives 24. The matrix is reset first, so rotations do not add up
            // across runs.
            21 -> {
                val drawable = (payload as ExpandableFab).getDrawable()
                if (!(drawable == null)) {
                    val matrix = extra as Matrix
                    matrix.reset()
                    (payload as ExpandableFab).setScaleType(ImageView.ScaleType.MATRIX)
                    matrix.postRotate(
                        (target as s_2).M,
                        (drawable.bounds.width() / 2).toFloat(),
                        (drawable.bounds.height() / 2).toFloat()
                    )
                    (payload as ExpandableFab).setImageMatrix(matrix)
                }
            }

            // Asks the processor to start the work whose id is in extra, passing the optional
            // extras from target.
            22 -> {
                val launcher = payload as WorkLauncher
                launcher.processor.startWork(extra as String?, (target as WorkExtras?))
            }

            23 -> {
                val messaging = target as com.google.firebase.messaging.k_2
                // Calls P once for each key in the registry's callbacks map, with that key's
                // value, the string in payload and the bundle in extra.
                for (binder in (messaging.Q as BinderRegistry).callbacks.keys) {
                    messaging.P((messaging.Q as BinderRegistry).callbacks[binder], payload as String?, extra as Bundle?)
                }
            }

            // Brings the callback up to the fragment's current state: e with the saved bundle once
            // state is above 0, then h, f and i as state reaches 2, 3 and 4. Example: state 3
            // calls e, h and f but not i.
            24 -> {
                val fragment = target as CallbackFragment
                if (fragment.state > 0) {
                    // The saved bundle is looked up by the key in extra; with no saved state, e
                    // receives null.
                    val savedState = fragment.savedState
                    (payload as LifecycleCallback).e(
                        if (savedState != null) savedState.getBundle(extra as String?) else null
                    )
                }
                // Each check reads state again, so each call follows the value state holds at that
                // moment.
                if ((target as CallbackFragment).state >= 2) {
                    (payload as LifecycleCallback).h()
                }
                if ((target as CallbackFragment).state >= 3) {
                    (payload as LifecycleCallback).f()
                }
                if ((target as CallbackFragment).state >= 4) {
                    (payload as LifecycleCallback).i()
                }
            }

            else -> {
                // Runs the same replay as branch 24 for SupportCallbackFragment. Every taskId not
                // listed above lands here, and it fails its cast unless target is a
                // SupportCallbackFragment.
                val fragment = target as SupportCallbackFragment
                if (fragment.state > 0) {
                    val savedState = fragment.savedState
                    (payload as LifecycleCallback).e(
                        if (savedState != null) savedState.getBundle(extra as String?) else null
                    )
                }
                if ((target as SupportCallbackFragment).state >= 2) {
                    (payload as LifecycleCallback).h()
                }
                if ((target as SupportCallbackFragment).state >= 3) {
                    (payload as LifecycleCallback).f()
                }
                if ((target as SupportCallbackFragment).state >= 4) {
                    (payload as LifecycleCallback).i()
                }
            }
        }
    }
}
