/*
 * Packs many unrelated callback interfaces into one class, and the constructor's kind code picks
 * which branch each overridden method runs. These cover mapping Player tracks and other objects,
 * posting or clearing update messages, reporting build and device facts as strings, loading media3
 * extractor constructors by reflection, and applying broadcast presets. They also handle
 * feature-gate completions, which toggle tracking, install crash handling, upload stored reports
 * or start ANR monitoring. The only instance state is kind, and some methods ignore it entirely.
 * The feature-gate branches rely on process-wide singletons and locks rather than on the instance.
 * A static helper decodes image bytes and turns the bitmap upright using its EXIF orientation.
 */
package app.preset

import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Build
import app.anr.AnrMonitor
import app.anr.AnrWatchdog
import app.bridge.CompatBridge
import com.google.common.collect.ImmutableList
import com.google.common.collect.Lists
import app.sorting.SwitchComparator
import app.crash.CrashHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.crashreport.CrashReporter
import app.errors.ErrorReport
import androidx.exifinterface.media.ExifInterface
import androidx.media3.extractor.Extractor
import com.facebook.internal.FeatureManager
import com.facebook.internal.FeatureManager.Callback as FeatureCallback
import com.facebook.internal.FeatureManager.Feature as FeatureGate
import com.facebook.internal.Utility
import app.features.ReportFileFilter
import com.google.common.base.Function as Mapper
import com.facebook.GraphRequest
import app.image.DecodeException
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.facebook.internal.instrument.InstrumentData.Builder as InstrumentDataBuilder
import app.instrument.CrashAnalysis
import app.instrument.DimenUtils
import app.loader.ConstructorLoader
import app.player.BaseFragment
import androidx.media3.common.Player
import app.resources.Releasable
import app.results.ResultCallback
import app.results.ResultCode
import app.sdk.Callback
import app.sdk.FeatureFlags
import com.facebook.GraphRequestBatch
import com.facebook.GraphRequestAsyncTask
import app.sdk.SdkConfig
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import app.tracking.TrackingManager
import androidx.media3.common.Tracks.Group as TrackGroupInfo
import app.update.UpdateDispatcher
import app.update.UpdateHandle
import app.update.UpdateMessage
import com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
import app.viewstate.ViewHolderState
import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.Builder
import com.amazonaws.ivs.broadcast.Presets
import com.google.firebase.FirebaseCommonRegistrar
import `in`.quaralix.prep.inappupdatemanager.QuaralixUpdateManager
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour of each one.
 */
class FeatureDispatcher(@JvmField val kind: Int) : OnSuccessListener<Any?>, OnFailureListener, Mapper<Any?, Any?>,
    Releasable, VersionExtractor<Context>, FeatureCallback, UpdateDispatcher, ConstructorLoader,
    ResultCallback, Builder<Any?> {
    /**
     * Mapper branch: each kind casts the input to the type it expects, so a mismatched input fails
     * with ClassCastException before any work is done.
     */
    override fun apply(obj: Any?): Any? {
        when (kind) {
            3 -> {
                val tracks = (obj as Player).currentTracks
                // Lists.transform is a lazy view that applies one kind-5 dispatcher to each group;
                // copyOf materialises it, so the returned list no longer follows later changes to
                // the groups list.
                return ImmutableList.copyOf(Lists.transform(tracks.groups, FeatureDispatcher(5)))
            }
            5 -> {
                return (obj as TrackGroupInfo).mediaTrackGroup
            }
            8 -> {
                // Kinds 8 and 9 return the first and second member of a ViewHolderState.
                return (obj as ViewHolderState).first
            }
            9 -> {
                return (obj as ViewHolderState).second
            }
            else -> {
                // Every kind other than 3, 5, 8 and 9 lands here and reads the input as a Cursor;
                // an empty cursor yields false.
                return (obj as Cursor).count > 0
            }
        }
    }

    /**
     * Ignores kind: the argument must be a BaseFragment, and its resource is released.
     */
    override fun releaseResource(obj: Any) {
        val fragment = obj as BaseFragment
        fragment.resource.release()
    }

    /**
     * Ignores kind, and does nothing if the update manager has no shared instance yet.
     */
    override fun onSuccess(obj: Any?) {
        // 11: the update has been downloaded
        if ((obj as AppUpdateInfo).installStatus() == 11) {
            QuaralixUpdateManager.instance?.showRestartSnackbar()
        }
    }

    /**
     * Failures are only printed; nothing is retried or passed on.
     */
    override fun onFailure(e: Exception) {
        e.printStackTrace()
    }

    /**
     * Kinds 11 to 14 post, replace, remove or clear, and every other kind flushes. The handle must
     * be non-null because every branch dereferences it with !!, and the clear and flush branches
     * ignore the message.
     */
    override fun dispatch(updateHandle: UpdateHandle?, updateMessage: UpdateMessage?) {
        when (kind) {
            11 -> updateHandle!!.postMessage(updateMessage)
            12 -> updateHandle!!.replaceMessage(updateMessage)
            13 -> updateHandle!!.removeMessage(updateMessage)
            14 -> updateHandle!!.clearMessages()
            else -> updateHandle!!.flushMessages()
        }
    }

    override fun ignoreError(e : Exception){

    }

    override fun onResult(resultCode : ResultCode){

    }

    /**
     * Each branch returns an empty string rather than null when the value cannot be read, so
     * callers always get a string.
     */
    override fun extract(context: Context): String {
        when (kind) {
            22 -> {
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                // Example: an app targeting API 34 yields "34".
                return if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
            }
            23 -> {
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                // ApplicationInfo.minSdkVersion exists only from API 24, so older devices get an
                // empty string.
                return if (applicationInfo != null && Build.VERSION.SDK_INT >= 24)
                    applicationInfo.minSdkVersion.toString() else ""
            }
            24 -> {
                val i = Build.VERSION.SDK_INT
                // Checks run in order and the first match wins, so a device reporting both
                // television and watch features counts as "tv". Automotive is tested only from API
                // 23 and embedded only from API 26, and no match gives "".
                return if (context.packageManager.hasSystemFeature("android.hardware.type.television")) "tv"
                else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) "watch"
                else if (i >= 23
                    && context.packageManager.hasSystemFeature("android.hardware.type.automotive")) "auto"
                else if (i >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded"))
                    "embedded" else ""
            }
            else -> {
                // Fallback for other kinds: this is null when the platform knows no installer for
                // the package, and that case becomes "".
                val installerPackageName = context.packageManager
                    .getInstallerPackageName(context.packageName)
                // Spaces and slashes become underscores, e.g. "a b/c" becomes "a_b_c".
                return if (installerPackageName != null) installerPackageName.replace(' ', '_').replace('/', '_') else ""
            }
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Classes are looked up by name at run time; a missing class or method reaches the caller as
     * one of the declared exceptions.
     */
    override fun loadConstructor(): Constructor<out Extractor>? {
        when (kind) {
            // isAvailable is static, hence invoke(null); comparing against true also treats a null
            // or non-Boolean result as unavailable.
            17 -> {
                // The FLAC extractor is only usable when its native library is available
                return if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable").invoke(null)
                )
                    // The FLAC constructor takes a single int argument, and asSubclass throws if
                    // the loaded class is not an Extractor.
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
                else null
            }
            else -> {
                // Every kind other than 17 loads the MIDI extractor, which has no availability
                // check and a no-argument constructor.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java)
                    .getConstructor()
            }
        }
    }

    /**
     * The input must be a BroadcastConfiguration. Kind 27, kind 28 and all other kinds each hand
     * it to a different Presets.Configuration function and return that function's result.
     */
    override fun op(obj: Any?): Any? {
        val i = kind
        val configuration = obj as BroadcastConfiguration
        when (i) {
            27 -> return Presets.Configuration.d(configuration)
            28 -> return Presets.Configuration.f(configuration)
            else -> return Presets.Configuration.a(configuration)
        }
    }

    /**
     * Completion callback for a feature gate, where enabled is the gate's state: kind 7 toggles
     * tracking, 19 sets up crash handling, 20 uploads stored error reports, and every other kind
     * starts ANR monitoring.
     */
    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            7 -> {
                if (enabled) {
                    // Each TrackingManager access is skipped while CrashShieldHandler flags the
                    // class as crashing, and any throwable goes to the handler instead of escaping
                    // the callback.
                    if (!CrashShieldHandler.isObjectCrashing(TrackingManager::class.java)) {
                        try {
                            TrackingManager.trackingEnabled.set(true)
                        } catch (th : Throwable) {
                            CrashShieldHandler.handleThrowable(th, TrackingManager::class.java)
                        }
                    }
                } else if (!CrashShieldHandler.isObjectCrashing(TrackingManager::class.java)) {
                    try {
                        TrackingManager.trackingEnabled.set(false)
                    } catch (th : Throwable) {
                        CrashShieldHandler.handleThrowable(th, TrackingManager::class.java)
                    }
                }
            }
            19 -> {
                enableCrashHandling(enabled)
            }
            20 -> {
                // Uploads happen only when the gate is on, auto-logging is enabled and data
                // processing is not restricted.
                if (enabled && FeatureFlags.isAutoLogEnabled() && !Utility.isDataProcessingRestricted) {
                    val file = DimenUtils.reportDir()
                    // A missing report directory and a null result from listFiles both become an
                    // empty array, so the loop below simply has nothing to read.
                    val files: Array<File> = if (file == null)
                        emptyArray()
                    else
                        file.listFiles(ReportFileFilter(4)) ?: emptyArray()

                    val errorReports = ArrayList<ErrorReport>()
                    for (errorFile in files) {
                        val errorReport = ErrorReport()
                        val name = errorFile.name
                        errorReport.filename = name
                        val errorJson =
                            DimenUtils.readReport(name)
                        if (errorJson != null) {
                            // Missing fields fall back to 0 for the timestamp and to null for the
                            // message; a file whose JSON cannot be read leaves both fields unset
                            // here.
                            errorReport.timestamp = errorJson.optLong(
                                "timestamp",
                                0
                            )
                            errorReport.errorMessage = errorJson.optString(
                                "error_message",
                                null
                            )
                        }
                        if (errorReport.errorMessage != null && errorReport.timestamp != null) {
                            errorReports.add(errorReport)
                        }
                    }
                    // Sorting happens before the cap below, so the comparator's order decides
                    // which reports fall inside the first 1000.
                    errorReports.sortWith(SwitchComparator(19))
                    val errorReportsJsonArray = JSONArray()
                    for (i in errorReports.indices) {
                        // At most 1000 entries are sent; e.g. 1200 kept reports send indices 0 to
                        // 999.
                        if (i == 1000) {
                            break
                        }
                        errorReportsJsonArray.put(errorReports[i])
                    }
                    // The callback receives the whole kept list, including any entries beyond the
                    // 1000 that were sent.
                    DimenUtils.sendReports(
                        "error_reports",
                        errorReportsJsonArray,
                        Callback(errorReports, 2)
                    )
                }
            }
            else -> {
                // Nothing happens when the gate is off. Locking on the AnrMonitor class object
                // serialises concurrent enable callbacks around the one-time start.
                if (enabled) {
                    val monitorClass = AnrMonitor::class.java
                    synchronized(monitorClass) {
                        if (!CrashShieldHandler.isObjectCrashing(monitorClass)) {
                            try {
                                // Starts only once
                                if (!AnrMonitor.started.getAndSet(true)) {
                                    // Pending ANR reports go out before the watchdog is scheduled,
                                    // and only with auto-logging on.
                                    if (FeatureFlags.isAutoLogEnabled()) {
                                        AnrMonitor.sendReports()
                                    }
                                    if (!CrashShieldHandler.isObjectCrashing(AnrWatchdog::class.java)) {
                                        try {
                                            // The check runs at once (0 ms) and then 500 ms after
                                            // each run finishes, because scheduleWithFixedDelay
                                            // measures the delay from the end of the previous run.
                                            AnrWatchdog.scheduler.scheduleWithFixedDelay(
                                                AnrWatchdog.checkTask,
                                                0L,
                                                500L,
                                                TimeUnit.MILLISECONDS
                                            )
                                        } catch (th: Throwable) {
                                            CrashShieldHandler.handleThrowable(th, AnrWatchdog::class.java)
                                        }
                                    }
                                }
                            } catch (th: Throwable) {
                                // The throwable is reported against AnrMonitor; if started was
                                // already set, later enable calls will not try to start again.
                                CrashShieldHandler.handleThrowable(th, monitorClass)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Decodes the first length bytes of data and rotates the bitmap upright by its EXIF
         * orientation; decode and EXIF read failures both surface as DecodeException.
         */
        @JvmStatic
        @Throws(DecodeException::class)
        fun decodeOrientedBitmap(length: Int, data: ByteArray): Bitmap {
            // decodeByteArray returns null for data it cannot read, and the message records both
            // the array size and the requested length.
            var bitmap = BitmapFactory.decodeByteArray(data, 0, length)
                ?: throw DecodeException(
                    "Could not decode image data with BitmapFactory. (data.length = " + data.size + ", input length = " + length + ")"
                )
            // EXIF is read from a separate stream over the same byte range; use closes the stream
            // even if the constructor throws.
            val exifReader: ExifInterface = try {
                ByteArrayInputStream(data, 0, length).use { stream ->
                    ExifInterface(stream)
                }
            } catch (e: IOException) {
                throw DecodeException(e)
            }

            var rotation = 0
            // A missing tag defaults to 1. Example: orientation 6 gives a 90-degree turn, while 1,
            // 2 and unknown values keep rotation 0 and return the decoded bitmap unchanged.
            when (exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                3, 4 -> {
                    rotation = 180
                }
                5, 8 -> {
                    rotation = 270
                }
                6, 7 -> {
                    rotation = 90
                }
            }
            if (rotation != 0) {
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                // A 90- or 270-degree matrix swaps the dimensions, e.g. a 4000x3000 bitmap becomes
                // 3000x4000.
                bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    false
                )
            }
            return bitmap
        }
    }

    /**
     * Kind 19 path; nothing happens when the gate is off. Holding CrashHandler.lock lets only one
     * caller create the handler, which receives the previous default handler.
     */
    private fun enableCrashHandling(enabled: Boolean) {
        if (enabled) {
            synchronized(CrashHandler.lock) {
                if (FeatureFlags.isAutoLogEnabled()) {
                    // Stored crash reports are sent before the handler check, and only with
                    // auto-logging on.
                    CompatBridge.sendCrashReports()
                }
                // A repeated enable finds the instance already set and leaves the default handler
                // alone, so handlers are not stacked on top of each other.
                if (CrashHandler.instance == null) {
                    val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                    val crashHandler = CrashHandler(defaultHandler)
                    CrashHandler.instance = crashHandler
                    Thread.setDefaultUncaughtExceptionHandler(crashHandler)
                }
            }

            // Uploading crash-shield reports and enabling the shield both depend on the
            // CrashShield gate.
            if (FeatureManager.isEnabled(FeatureGate.CrashShield)) {
                CrashAnalysis.enabled = true
                if (FeatureFlags.isAutoLogEnabled() && !Utility.isDataProcessingRestricted) {
                    val file = DimenUtils.reportDir()
                    val files: Array<File> = if (file == null) {
                        emptyArray()
                    } else {
                        // Uses filter kind 3 here, whereas the error-report upload for kind 20
                        // uses kind 4.
                        file.listFiles(ReportFileFilter(3)) ?: emptyArray()
                    }
                    val requests = ArrayList<GraphRequest>()
                    val length = files.size
                    var i = 0
                    while (i < length) {
                        val reportFile = files[i]
                        i++
                        val report = InstrumentDataBuilder.load(reportFile)
                        // Reports that fail validation are skipped without building a request.
                        if (report.isValid) {
                            val jsonObject = JSONObject()
                            try {
                                jsonObject.put("crash_shield", report.toString())
                                // One POST per report to the versioned instruments path, e.g.
                                // version "v1" gives "v1/instruments"; each callback is tied to
                                // its own report.
                                requests.add(
                                    GraphRequest.newPostRequest(
                                        null,
                                        String.format(
                                            "%s/instruments",
                                            SdkConfig.graphApiVersion()
                                        ),
                                        jsonObject,
                                        Callback(report, 1)
                                    )
                                )
                            } catch (e: JSONException) {
                                // reports that cannot be serialized are skipped
                            }
                        }
                    }
                    // All requests go out together as one batch on the SDK executor, and only when
                    // at least one request was built.
                    if (!requests.isEmpty()) {
                        val batch = GraphRequestBatch(requests)
                        DimenUtils.validateBatch(batch)
                        GraphRequestAsyncTask(batch).executeOnExecutor(
                            SdkConfig.executor()
                        )
                    }
                }

                // CrashShieldHandler and CrashReporter are enabled only after pending reports are queued, and only
                // when the CrashShield gate is on.
                CrashShieldHandler.enable()
                CrashReporter.enabled = true
            }
            FeatureManager.isEnabled(FeatureGate.ThreadCheck)
        }
    }
}
