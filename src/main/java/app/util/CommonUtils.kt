/*
 * Gathers static helpers used across the app: view show and hide animations, collection of
 * advertising and attribution identifiers, reflection and Kotlin-descriptor type mapping,
 * coroutine context and task bridging, byte-range checks and small formatters. Most methods are
 * independent and keep no state. The exception is getDynamiteClassLoader, which shares the
 * gmsThread and classLoader fields so its thread search can be skipped on later calls.
 * fetchAdvertisingInfo relies on isPlayServicesAvailable and caches its result in a static field
 * for an hour. hasPrimitiveParamMismatch builds on mapParameterType, and fadeIn and fadeOut both
 * delegate to animateView.
 */
package app.util

import app.ads.AdInfoBinder
import com.facebook.internal.FacebookSignatureValidator as AttributionPackageVerifier
import com.facebook.internal.Utility
import app.ads.ServiceConnectionListener
import app.animation.InterpolatorFactory
import app.build.AndroidVersion
import com.facebook.FacebookException
import com.facebook.appevents.codeless.internal.EventBinding as EventMapping
import com.facebook.appevents.codeless.internal.EventBinding.ActionType as EventType
import com.facebook.appevents.codeless.internal.EventBinding.MappingMethod as HttpMethod
import com.facebook.appevents.codeless.internal.ParameterComponent as ParameterItem
import com.facebook.appevents.codeless.internal.PathComponent as PathItem
import app.events.newPathComponent as PathItem
import app.identifier.AdvertisingInfo
import app.suppress.SuppressedMethodHolder
import app.transition.HideViewOnEndListener
import app.transition.RunOnAnimationEndListener
import app.transition.TransitionStyle
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns as BuiltInMethods
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as CoroutineElement
import kotlin.coroutines.CoroutineContext.Key as CoroutineKey
import kotlin.coroutines.EmptyCoroutineContext
import continuationapi.FoldOperation
import coroutineutil.CallableInfo
import coroutineutil.JvmMemberLookup
import com.clevertap.android.sdk.cryption.CryptHandler
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature
import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor as ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaMethodDescriptor as SubstitutedDescriptor
import descriptors.utils.DescriptorUtils
import android.content.Context
import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.clevertap.android.sdk.CleverTapInstanceConfig
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType.Object as InternalNameType
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType.Primitive as ObjectJvmType
import melvarex.TypeMapping
import kotlinx.coroutines.suspendCancellableCoroutine
import com.clevertap.android.sdk.Logger as Logger2
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingMode
import network.callback.CallerThreadExecutor
import network.callback.ContinuationCallback
import okhttp3.TlsVersion
import app.util.AnyCallable as CallableBase
import app.util.AnyFunction as CallableMemberBase
import app.util.AnyPropertySetter as ConstructorCallable
import app.util.AnyMutableProperty as ExtensionCallable
import app.util.AnyPropertyGetter as FieldCallable
import app.util.ReceiverProperty as ListProperty
import reflect.callers.CallableResolver
import kotlin.reflect.KProperty as WrapperCallable
import reflect.members.CallableMember
import tasks.PendingTask
import com.clevertap.android.sdk.StorageHelper
import typemapper.TypeMapper
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName as ClassIdUtils
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import threading.GmsThread
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Member
import java.util.Locale
import java.util.concurrent.CancellationException
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.sqrt
import androidx.core.math.MathUtils

object CommonUtils {

    /**
     * Attaches exception to e as a suppressed exception and skips self-suppression, which
     * Throwable.addSuppressed rejects with IllegalArgumentException. When AndroidVersion reports
     * an SDK level below 19, where Throwable.addSuppressed does not exist, it goes through the
     * reflective SuppressedMethodHolder.addSuppressedMethod instead; a null holder makes the call
     * do nothing. A null sdk value takes the direct path.
     */
    @kotlin.jvm.JvmStatic
    fun addSuppressedCompat(e: Throwable, exception: Throwable) {
        if (e === exception) return
        val sdk: Int? = AndroidVersion.sdkVersion
        if (sdk != null && sdk < 19) {
            SuppressedMethodHolder.addSuppressedMethod?.invoke(e, exception)
        } else {
            e.addSuppressed(exception)
        }
    }

    /**
     * Clears the bits of flag from the handler's current encryption status, then stores the result
     * under the instance-suffixed "encryptionFlagStatus" key and on the handler, so the persisted
     * and in-memory values agree. Example: status 3 (binary 11) with flag 2 gives 3 and not 2,
     * which is 1. A flag of 0 leaves the status unchanged but still writes it.
     */
    @kotlin.jvm.JvmStatic
    fun recordEncryptionFlagAfterError(context: Context, config: CleverTapInstanceConfig, flag: Int, cryptHandler: CryptHandler) {
        val flags: Int = cryptHandler.encryptionFlagStatus
        val newFlags = flags and flag.inv()
        config.logger
        Logger2.d("Updating encryption flag status after error in $flag to $newFlags")
        StorageHelper.putInt(context, StorageHelper.storageKeyWithSuffix(config, "encryptionFlagStatus"), newFlags)
        cryptHandler.encryptionFlagStatus = newFlags
    }

    // Returns the value (1..3) whose zero-based index matches, defaulting to 1
    @kotlin.jvm.JvmStatic
    fun fromIndex(index: Int): Int {
        // A linear scan maps index 0 to 1, 1 to 2 and 2 to 3. Any other index, including negatives
        // and values of 3 or more, falls through to the default.
        val values = intArrayOf(1, 2, 3)
        for (value in values) {
            if (value - 1 == index) {
                return value
            }
        }
        return 1
    }

    // Finds or starts the "GmsDynamite" thread and caches its context class loader
    @Synchronized
    @kotlin.jvm.JvmStatic
    fun getDynamiteClassLoader(): ClassLoader? {
        // Only a call that finds a non-null loader caches it. A null loader is stored as null, so
        // the next call runs the lookup again, although it reuses gmsThread and skips the group
        // search when that field is already set.
        if (classLoader == null) {
            var thread: Thread? = gmsThread
            var loader: ClassLoader? = null
            if (thread == null) {
                // Searches under the main thread's group, so the dynamiteLoader group and the
                // GmsDynamite thread are found again by name rather than being created a second
                // time.
                val threadGroup: ThreadGroup? = Looper.getMainLooper().thread.threadGroup
                if (threadGroup != null) {
                    // Locks on the Void class object as a process-wide monitor, so concurrent
                    // callers that also lock on it cannot both create the group or the thread.
                    synchronized(Void::class.java) {
                        try {
                            // Sizes the array from the current count, then enumerate copies the
                            // groups into it, including nested subgroups, up to the array's
                            // length.
                            val groupCount: Int = threadGroup.activeGroupCount()
                            val threadGroupArr: Array<ThreadGroup?> = arrayOfNulls<ThreadGroup>(groupCount)
                            threadGroup.enumerate(threadGroupArr)
                            var loaderGroup: ThreadGroup? = null
                            for (index in 0 until groupCount) {
                                val candidate = threadGroupArr[index]!!
                                if ("dynamiteLoader" == candidate.name) {
                                    loaderGroup = candidate
                                    break
                                }
                            }
                            // A new group is created under the main thread's group only when the
                            // search found none, which keeps one dynamiteLoader group per process.
                            if (loaderGroup == null) {
                                loaderGroup = ThreadGroup(threadGroup, "dynamiteLoader")
                            }
                            val threadCount: Int = loaderGroup.activeCount()
                            val threadArr: Array<Thread?> = arrayOfNulls<Thread>(threadCount)
                            loaderGroup.enumerate(threadArr)
                            for (index in 0 until threadCount) {
                                val candidate = threadArr[index]!!
                                if ("GmsDynamite" == candidate.name) {
                                    thread = candidate
                                    break
                                }
                            }
                            // A newly created GmsThread gets a null context class loader before it
                            // starts. Unless its own code sets one, the loader read further down
                            // is therefore null, and the lookup repeats on the next call.
                            if (thread == null) {
                                val newThread: Thread = GmsThread(loaderGroup, "GmsDynamite")
                                thread = newThread
                                newThread.setContextClassLoader(null)
                                newThread.start()
                            }
                        } catch (e: SecurityException) {
                            e.message
                        }
                    }
                }
                // Stored even when null, so a failed search is tried again on the next call.
                gmsThread = thread
            }
            val lockThread = thread
            if (lockThread != null) {
                // Reads the loader while holding the thread's own monitor, so the read is ordered
                // after any code that sets the loader while synchronized on the same thread.
                synchronized(lockThread) {
                    try {
                        // gmsThread is the same object as lockThread here, because thread was
                        // either read from that field or has just been stored into it.
                        loader = gmsThread!!.getContextClassLoader()
                    } catch (e2: SecurityException) {
                        e2.message
                    }
                }
            }
            classLoader = loader
        }
        return classLoader
    }

    @kotlin.jvm.JvmStatic
    fun hasPrimitiveParamMismatch(superDescriptor: CallableDescriptor, subDescriptor: CallableDescriptor): Boolean {
        if (subDescriptor is SubstitutedDescriptor && superDescriptor is FunctionDescriptor) {
            subDescriptor.valueParameters.size
            superDescriptor.valueParameters.size
            for ((subParameter, superParameter) in subDescriptor.original.valueParameters.zip(
                superDescriptor.original.valueParameters
            )) {
                // Parameters are taken from the original descriptors, while the function passed to
                // mapParameterType as context is the sub or super descriptor itself.
                val isSubPrimitive = mapParameterType(subDescriptor as FunctionDescriptor, subParameter) is ObjectJvmType
                if (isSubPrimitive != (mapParameterType(superDescriptor, superParameter) is ObjectJvmType)) {
                    return true
                }
            }
        }
        return false
    }

    @kotlin.jvm.JvmStatic
    fun tlsVersionFromJavaName(javaName: String): TlsVersion {
        when (javaName) {
            "SSLv3" -> {
                return TlsVersion.SSL_3_0
            }
            "TLSv1" -> {
                return TlsVersion.TLS_1_0
            }
            "TLSv1.1" -> {
                return TlsVersion.TLS_1_1
            }
            "TLSv1.2" -> {
                return TlsVersion.TLS_1_2
            }
            "TLSv1.3" -> {
                return TlsVersion.TLS_1_3
            }
            else -> {
                throw IllegalArgumentException("Unexpected TLS version: $javaName")
            }
        }
    }

    @kotlin.jvm.JvmStatic
    fun getElementIfKeyMatches(element: CoroutineElement, key: CoroutineKey<*>): CoroutineElement? {
        if (element.key != key) {
            return null
        }
        return element
    }

    // Collects the advertising id (Play Services) and the Facebook attribution identifiers
    @kotlin.jvm.JvmStatic
    fun fetchAdvertisingInfo(context: Context?): AdvertisingInfo? {
        // Three sources are tried in order. The first is the AdvertisingIdClient API called
        // through reflection; the second is a direct bind to the identifier service. The last is
        // an attribution content provider, which sets the advertiser id only when both earlier
        // sources left it null.
        var androidIdInfo: AdvertisingInfo? = null
        try {
            // Reflection means a missing Play Services class or method simply skips this source
            // instead of failing to link.
            if (isPlayServicesAvailable(context)) {
                val getAdvertisingIdInfoMethod = Utility.getMethodQuietly(
                    "com.google.android.gms.ads.identifier.AdvertisingIdClient",
                    "getAdvertisingIdInfo", Context::class.java
                )
                if (getAdvertisingIdInfoMethod != null) {
                    // The method is invoked statically with a null receiver. A null result, or a
                    // missing getId or isLimitAdTrackingEnabled, leaves androidIdInfo null so that
                    // the service-bind fallback runs.
                    val adInfo = Utility.invokeMethodQuietly(null, getAdvertisingIdInfoMethod, context)
                    if (adInfo != null) {
                        val getIdMethod = Utility.getMethodQuietly(adInfo.javaClass, "getId")
                        val isLimitTrackingMethod =
                            Utility.getMethodQuietly(adInfo.javaClass, "isLimitAdTrackingEnabled")
                        if (getIdMethod != null && isLimitTrackingMethod != null) {
                            androidIdInfo = AdvertisingInfo()
                            androidIdInfo.androidAdvertiserIdValue =
                                Utility.invokeMethodQuietly(adInfo, getIdMethod) as String?
                            val limitTrackingEnabled =
                                Utility.invokeMethodQuietly(adInfo, isLimitTrackingMethod) as Boolean?
                            androidIdInfo.limitTracking = limitTrackingEnabled ?: false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            androidIdInfo = null
        }
        if (androidIdInfo == null) {
            // The bind fallback is skipped on the main thread and when Play Services is
            // unavailable; androidIdInfo stays null in both cases.
            if (!isPlayServicesAvailable(context) || Looper.myLooper() == Looper.getMainLooper()) {
                androidIdInfo = null
            } else {
                val adListener = ServiceConnectionListener()
                val intent = Intent("com.google.android.gms.ads.identifier.service.START")
                intent.setPackage("com.google.android.gms")
                val connected = try {
                    // BIND_AUTO_CREATE starts the service if needed, and a SecurityException from
                    // the bind counts as not connected. context must be non-null on this path.
                    context!!.bindService(intent, adListener, Context.BIND_AUTO_CREATE)
                } catch (e: SecurityException) {
                    false
                }
                if (connected) {
                    try {
                        // The binder is read from the listener straight after binding. Any
                        // exception while reading the id or the flag drops this source. The
                        // finally block unbinds on both outcomes, so the connection is released.
                        val adInfoBinder = AdInfoBinder(adListener.getBinder())
                        androidIdInfo = AdvertisingInfo()
                        androidIdInfo.androidAdvertiserIdValue = adInfoBinder.getAdvertiserId()
                        androidIdInfo.limitTracking = adInfoBinder.isTrackingLimited()
                    } catch (e: Exception) {
                        androidIdInfo = null
                    } finally {
                        context!!.unbindService(adListener)
                    }
                } else {
                    androidIdInfo = null
                }
            }
        }
        // When both earlier sources failed, a fresh AdvertisingInfo is used, so the installer
        // package and attribution id are still collected.
        val advertisingInfo = androidIdInfo ?: AdvertisingInfo()
        var cursor: Cursor? = null
        try {
            // This throws on the main thread, and the catch below turns that into a null return
            // rather than an exception. The service bind above is skipped on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw FacebookException("getAttributionIdentifiers cannot be called on the main thread.")
            }
            // A cache hit less than one hour old (3600000 ms) returns the earlier object as it is,
            // and the identifiers just fetched above are discarded. Example: after a fetch at time
            // t, a call at t plus 59 minutes returns the cached object, while a call at t plus 61
            // minutes queries the providers again.
            val cached = AdvertisingInfo.recentlyFetchedIdentifiers
            if (cached != null && System.currentTimeMillis() - cached.fetchTime < 3600000L) {
                return cached
            }
            val projections = arrayOf("aid", "androidid", "limit_tracking")
            val facebookInfo: ProviderInfo? = context!!.packageManager.resolveContentProvider(
                "com.facebook.katana.provider.AttributionIdProvider",
                0
            )
            val wakizashiInfo: ProviderInfo? = context.packageManager.resolveContentProvider(
                "com.facebook.wakizashi.provider.AttributionIdProvider",
                0
            )
            var attributionProviderUri: Uri? = null
            // The first provider is used only if its package passes the signature check, and the
            // second is the fallback under the same check. With neither, only the installer
            // package is recorded and the result is cached without an attribution id.
            if (facebookInfo != null &&
                AttributionPackageVerifier.validateSignature(context, facebookInfo.packageName)
            ) {
                attributionProviderUri =
                    Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider")
            } else if (wakizashiInfo != null &&
                AttributionPackageVerifier.validateSignature(context, wakizashiInfo.packageName)
            ) {
                attributionProviderUri = Uri.parse("content://com.facebook.wakizashi.provider.AttributionIdProvider")
            }
            // getInstallerPackageName returns null for an app not installed by a store, and the
            // field is then left unchanged.
            val installerPackageName: String? = context.packageManager?.getInstallerPackageName(context.packageName)
            if (installerPackageName != null) {
                advertisingInfo.androidInstallerPackage = installerPackageName
            }
            if (attributionProviderUri == null) {
                advertisingInfo.fetchTime = System.currentTimeMillis()
                AdvertisingInfo.recentlyFetchedIdentifiers = advertisingInfo
                return advertisingInfo
            }
            cursor = context.contentResolver.query(attributionProviderUri, projections, null, null, null)
            // A null cursor or an empty result is still cached, so the provider is not queried
            // again for an hour.
            if (cursor == null || !cursor.moveToFirst()) {
                advertisingInfo.fetchTime = System.currentTimeMillis()
                AdvertisingInfo.recentlyFetchedIdentifiers = advertisingInfo
                return advertisingInfo
            }
            val attributionIdColumnIndex = cursor.getColumnIndex("aid")
            val androidIdColumnIndex = cursor.getColumnIndex("androidid")
            val limitTrackingColumnIndex = cursor.getColumnIndex("limit_tracking")
            // Only the first row of the provider's result is read.
            advertisingInfo.attributionId = cursor.getString(attributionIdColumnIndex)
            // The provider's advertiser id and limit flag are used only when neither earlier
            // source produced an id. limit_tracking is parsed with parseBoolean, so any text other
            // than "true", ignoring case, means false.
            if (androidIdColumnIndex > 0 && limitTrackingColumnIndex > 0 &&
                advertisingInfo.getAndroidAdvertiserId() == null
            ) {
                advertisingInfo.androidAdvertiserIdValue = cursor.getString(androidIdColumnIndex)
                advertisingInfo.limitTracking = java.lang.Boolean.parseBoolean(
                    cursor.getString(limitTrackingColumnIndex)
                )
            }
            advertisingInfo.fetchTime = System.currentTimeMillis()
            AdvertisingInfo.recentlyFetchedIdentifiers = advertisingInfo
            return advertisingInfo
        } catch (e: Exception) {
            Logger2.d("Caught unexpected exception in getAttributionId(): " + e)
            return null
        } finally {
            cursor?.close()
        }
    }

    @kotlin.jvm.JvmStatic
    fun getBitSizeForType(type: Int): Int {
        if (type != 2) {
            if (type != 3) {
                if (type != 22) {
                    return 16
                }
                return 32
            }
            return 8
        }
        return 16
    }

    /** Hides [view] (GONE) after [delayMs]; the players' lock button fades from sight this way. */
    @kotlin.jvm.JvmStatic
    fun hideWithDelay(view: View, delayMs: Long) {
        view.postDelayed({ view.visibility = View.GONE }, delayMs)
    }

    @kotlin.jvm.JvmStatic
    fun fadeIn(viewGroup: ViewGroup) {
        animateView(
            viewGroup,
            TransitionStyle.ALPHA,
            true,
            500L,
            0L
        )
    }

    @kotlin.jvm.JvmStatic
    fun fadeOut(viewGroup: ViewGroup, duration: Long) {
        animateView(
            viewGroup,
            TransitionStyle.ALPHA,
            false,
            duration,
            0L
        )
    }

    @kotlin.jvm.JvmStatic
    fun animateView(viewGroup: ViewGroup, transitionStyle: TransitionStyle, show: Boolean, duration: Long, startDelay: Long) {
        val format: String
        format = try {
            viewGroup.resources.getResourceEntryName(viewGroup.id)
        } catch (unused: Exception) {
            "" + viewGroup.id
        }
        String.format(
            "%8s \u2192  [%s:%s] [%s %s:%s] execOnEnd=%s",
            show,
            viewGroup.javaClass.simpleName,
            format,
            transitionStyle,
            duration,
            startDelay,
            null
        )
        // Already visible and asked to show, so nothing is animated. The listener is cleared
        // before cancel, so the previous listener, for example a pending hide, gets no callback
        // from this cancel and cannot hide the view afterwards.
        if (viewGroup.visibility == View.VISIBLE && show) {
            viewGroup.toString()
            viewGroup.animate().setListener(null).cancel()
            viewGroup.visibility = View.VISIBLE
            viewGroup.alpha = 1.0f
            return
        } else if ((viewGroup.visibility == View.GONE || viewGroup.visibility == View.INVISIBLE) && !show) {
            viewGroup.toString()
            viewGroup.animate().setListener(null).cancel()
            viewGroup.visibility = View.GONE
            viewGroup.alpha = 0.0f
            return
        } else {
            // Only two cases reach this branch: a show request on a GONE or INVISIBLE view, and a
            // hide request on a VISIBLE view.
            viewGroup.animate().setListener(null).cancel()
            viewGroup.visibility = View.VISIBLE
            when (transitionStyle.ordinal) {
                // Ordinal 0 animates alpha only, starting from the current value. For example, a
                // view left at alpha 0 by an earlier hide fades from 0 to 1, while a view stopped
                // mid-fade continues from where it was.
                0 -> {
                    if (show) {
                        viewGroup.animate().setInterpolator(
                            InterpolatorFactory(1)
                        ).alpha(
                            1.0f
                        ).setDuration(
                            duration
                        ).setStartDelay(
                            startDelay
                        ).setListener(
                            RunOnAnimationEndListener(3)
                        ).start()
                    } else {
                        viewGroup.animate().setInterpolator(
                            InterpolatorFactory(1)
                        ).alpha(
                            0.0f
                        ).setDuration(
                            duration
                        ).setStartDelay(
                            startDelay
                        ).setListener(
                            HideViewOnEndListener(viewGroup, 4)
                        ).start()
                    }
                }
                // Ordinal 1 shows by starting at 80% scale and growing to full size while fading
                // in, and hides by fading out while shrinking to 80%. Scale is set explicitly
                // before each animation, but the show animation starts alpha from its current
                // value.
                1 -> {
                    if (show) {
                        viewGroup.scaleX = 0.8f
                        viewGroup.scaleY = 0.8f
                        viewGroup.animate().setInterpolator(
                            InterpolatorFactory(1)
                        ).alpha(
                            1.0f
                        ).scaleX(
                            1.0f
                        ).scaleY(
                            1.0f
                        ).setDuration(
                            duration
                        ).setStartDelay(
                            startDelay
                        ).setListener(
                            RunOnAnimationEndListener(4)
                        ).start()
                    } else {
                        viewGroup.scaleX = 1.0f
                        viewGroup.scaleY = 1.0f
                        viewGroup.animate().setInterpolator(
                            InterpolatorFactory(1)
                        ).alpha(
                            0.0f
                        ).scaleX(
                            0.8f
                        ).scaleY(
                            0.8f
                        ).setDuration(
                            duration
                        ).setStartDelay(
                            startDelay
                        ).setListener(
                            HideViewOnEndListener(viewGroup, 0)
                        ).start()
                    }
                }
                // Ordinal 2 is a smaller version of ordinal 1. Show starts from alpha 0.5 at 95%
                // scale, and hide goes from fully opaque at full scale down to alpha 0 at 95%.
                2 -> {
                    if (show) {
                        viewGroup.alpha = 0.5f
                        viewGroup.scaleX = 0.95f
                        viewGroup.scaleY = 0.95f
                        viewGroup.animate().setInterpolator(
                            InterpolatorFactory(1)
                        ).alpha(
                            1.0f
                        ).scaleX(
                            1.0f
                        ).scaleY(
                            1.0f
                        ).setDuration(
                            duration
                        ).setStartDelay(
                            startDelay
                        ).setListener(
                            RunOnAnimationEndListener(0)
                        ).start()
                    } else {
                        viewGroup.alpha = 1.0f
                        viewGroup.scaleX = 1.0f
                        viewGroup.scaleY = 1.0f
                        viewGroup.animate().setInterpolator(
                            InterpolatorFactory(1)
                        ).alpha(
                            0.0f
                        ).scaleX(
                            0.95f
                        ).scaleY(
                            0.95f
                        ).setDuration(
                            duration
                        ).setStartDelay(
                            startDelay
                        ).setListener(
                            HideViewOnEndListener(viewGroup, 1)
                        ).start()
                    }
                }
                // Ordinal 3 slides by the full height. Show starts one height above its place and
                // transparent, then moves to 0; hide slides back up by the same distance. Height
                // is read at call time, so a view that has not been laid out (height 0) only
                // fades. Example: a height of 120 px starts at translationY -120.
                3 -> {
                    if (show) {
                        viewGroup.translationY = ((-viewGroup.height).toFloat())
                        viewGroup.alpha = 0.0f
                        viewGroup.animate().setInterpolator(
                            InterpolatorFactory(1)
                        ).alpha(
                            1.0f
                        ).translationY(
                            0.0f
                        ).setDuration(
                            duration
                        ).setStartDelay(
                            startDelay
                        ).setListener(
                            RunOnAnimationEndListener(1)
                        ).start()
                    } else {
                        viewGroup.animate().setInterpolator(
                            InterpolatorFactory(1)
                        ).alpha(
                            0.0f
                        ).translationY(
                            ((-viewGroup.height).toFloat())
                        ).setDuration(
                            duration
                        ).setStartDelay(
                            startDelay
                        ).setListener(
                            HideViewOnEndListener(viewGroup, 2)
                        ).start()
                    }
                }
                // Ordinal 4 is the same slide over half the height. Integer division truncates, so
                // a height of 121 gives a translationY of -60.
                4 -> {
                    if (show) {
                        viewGroup.translationY = ((-viewGroup.height / 2).toFloat())
                        viewGroup.alpha = 0.0f
                        viewGroup.animate().setInterpolator(
                            InterpolatorFactory(1)
                        ).alpha(
                            1.0f
                        ).translationY(
                            0.0f
                        ).setDuration(
                            duration
                        ).setStartDelay(
                            startDelay
                        ).setListener(
                            RunOnAnimationEndListener(2)
                        ).start()
                    } else {
                        viewGroup.animate().setInterpolator(
                            InterpolatorFactory(1)
                        ).alpha(
                            0.0f
                        ).translationY(
                            ((-viewGroup.height / 2).toFloat())
                        ).setDuration(
                            duration
                        ).setStartDelay(
                            startDelay
                        ).setListener(
                            HideViewOnEndListener(viewGroup, 3)
                        ).start()
                    }
                }
                else -> {}
            }
            return
        }
    }

    @kotlin.jvm.JvmStatic
    fun regionMatches(offsetA: Int, offsetB: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
        for (index in 0 until byteCount) {
            if (a.get(index + offsetA) != b[index + offsetB]) {
                return false
            }
        }
        return true
    }

    @kotlin.jvm.JvmStatic
    suspend fun awaitTask(task: PendingTask): Any? {
        if (task.isComplete) {
            val exception = task.exception
            if (exception != null) {
                throw exception
            }
            if (task.isCanceled) {
                throw CancellationException("Task $task was cancelled normally.")
            }
            return task.result
        }
        return suspendCancellableCoroutine { continuation ->
            (task as com.google.android.gms.tasks.Task<Any?>).addOnCompleteListener(CallerThreadExecutor.INSTANCE, ContinuationCallback(continuation))
        }
    }

    // Replaces a primitive JVM type by its wrapper object type when boxing is required
    @kotlin.jvm.JvmStatic
    fun boxTypeIfNeeded(possiblyPrimitiveType: Any, needsBoxing: Boolean): Any {
        var type = possiblyPrimitiveType
        if (needsBoxing) {
            // With needsBoxing set, the argument must be a JvmType or the cast throws
            // ClassCastException. Only a JvmType.Primitive (imported as ObjectJvmType) with a
            // known primitive is replaced, by a JvmType.Object named after the wrapper's internal
            // name, so int becomes java/lang/Integer. Without needsBoxing, any value is returned
            // unchanged.
            type = type as JvmType
            if (type is ObjectJvmType) {
                val primitiveType = type.jvmPrimitiveType
                if (primitiveType != null) {
                    val internalName =
                        ClassIdUtils.byFqNameWithoutInnerClasses(primitiveType.wrapperFqName).internalName
                    type = InternalNameType(internalName)
                }
            }
        }
        return type
    }

    @kotlin.jvm.JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val activeNetworkInfo = (context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager).getActiveNetworkInfo()
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    @kotlin.jvm.JvmStatic
    fun isPlayServicesAvailable(context: Context?): Boolean {
        val method = Utility.getMethodQuietly(
            "com.google.android.gms.common.GooglePlayServicesUtil",
            "isGooglePlayServicesAvailable", Context::class.java
        ) ?: return false
        val googlePlayServicesAvailable = Utility.invokeMethodQuietly(null, method, context)
        return googlePlayServicesAvailable is Int && googlePlayServicesAvailable == 0
    }

    @Throws(JSONException::class)
    @kotlin.jvm.JvmStatic
    fun parseEventMapping(mapping: JSONObject): EventMapping {
        val string = mapping.getString("event_name")
        val upperCase =
            mapping.getString("method").uppercase(Locale.ENGLISH)
        val valueOf: HttpMethod =
            HttpMethod.valueOf(upperCase)
        val upperCase2 =
            mapping.getString("event_type").uppercase(Locale.ENGLISH)
        val valueOf2: EventType =
            EventType.valueOf(upperCase2)
        val string2 = mapping.getString("app_version")
        val jSONArray = mapping.getJSONArray("path")
        val vector = ArrayList<PathItem>()
        // i is the index for the parameters loop further down, while the path loop uses its own
        // counter i2. Each do-while is guarded by a length check, so an empty array adds nothing,
        // and every entry must be a JSON object or getJSONObject throws.
        var i = 0
        val length = jSONArray.length()
        if (length > 0) {
            var i2 = 0
            do {
                vector.add(PathItem(jSONArray.getJSONObject(i2)))
                i2++
            } while (i2 < length)
        }
        val optString = mapping.optString("path_type", "absolute")
        val optJSONArray = mapping.optJSONArray("parameters")
        val records = ArrayList<ParameterItem>()
        if (optJSONArray != null) {
            val length2 = optJSONArray.length()
            if (length2 > 0) {
                do {
                    records.add(
                        ParameterItem(
                            optJSONArray.getJSONObject(i)
                        )
                    )
                    i++
                } while (i < length2)
            }
        }
        return EventMapping(
            string,
            valueOf,
            valueOf2,
            string2,
            vector,
            records,
            mapping.optString("component_id"),
            optString,
            mapping.optString("activity_name")
        )
    }

    @kotlin.jvm.JvmStatic
    fun isAccessibleCallable(callable: WrapperCallable<*>): Boolean {
        if (callable is ExtensionCallable) {
            val field = JvmMemberLookup.getJavaField(callable)
            if (field != null && !field.isAccessible) {
                return false
            }
            val getter = JvmMemberLookup.getJavaMethod(callable.getter)
            if (getter != null && !getter.isAccessible) {
                return false
            }
            val setter = JvmMemberLookup.getJavaMethod(callable.setter)
            if (setter != null && !setter.isAccessible) {
                return false
            }
        } else {
            val field = JvmMemberLookup.getJavaField(callable)
            if (field != null && !field.isAccessible) {
                return false
            }
            val getter = JvmMemberLookup.getJavaMethod(callable.getter)
            if (getter != null && !getter.isAccessible) {
                return false
            }
        }
        return true
    }

    @kotlin.jvm.JvmStatic
    fun isWithinDistance(
        pt1: PointF,
        thresholdDist: Float,
        pt2: PointF,
        buffer: Float
    ): Boolean {
        val dx = pt1.x - pt2.x
        val dy = pt1.y - pt2.y
        val distance =
            sqrt((dy * dy + dx * dx).toDouble()).toFloat()
        val dxMessage = dx.toString() + " dx"
        val out = System.out
        out.println(dxMessage)
        out.println(dy.toString() + " dy")
        out.println(distance.toString() + " distance")
        return distance <= thresholdDist + buffer
    }

    @kotlin.jvm.JvmStatic
    fun plusContext(element: CoroutineElement, context: CoroutineContext): CoroutineContext {
        if (context !== EmptyCoroutineContext) {
            return context.fold(element, FoldOperation.PLUS) as CoroutineContext
        }
        return element
    }

    @kotlin.jvm.JvmStatic
    fun mapParameterType(
        f: FunctionDescriptor,
        valueParameterDescriptor: ParameterDescriptor
    ): JvmType {
        // True for any function named remove; the checks that follow narrow it down.
        val isRemoveAtCall = f.name.asString() == "remove"
        val mode: TypeMappingMode = TypeMappingMode.DEFAULT
        if (isRemoveAtCall && f.valueParameters.size == 1 &&
            DescriptorUtils.getDirectMember(f).containingDeclaration !is ClassConstructorDescriptor &&
            !BuiltInMethods.isBuiltIn(f)
        ) {
            val parameterType = (f.original.valueParameters.single() as ValueParameterDescriptor).type
            val overriddenDescriptor: JvmType = TypeMapper.mapType(
                parameterType,
                TypeMapping.INSTANCE, mode
            ) as JvmType
            // Continues only when the function's own single parameter maps to the primitive int.
            if ((overriddenDescriptor as? ObjectJvmType)?.jvmPrimitiveType == JvmPrimitiveType.INT) {
                val overridden: FunctionDescriptor? = BuiltinMethodsWithSpecialGenericSignature.getOverriddenBuiltinFunctionWithErasedValueParametersInJava(f)
                if (overridden != null) {
                    val parameterType2 =
                        (overridden.original.valueParameters.single() as ValueParameterDescriptor).type
                    val type: JvmType = TypeMapper.mapType(
                        parameterType2, TypeMapping.INSTANCE, mode
                    ) as JvmType
                    val declarationDescriptor: DeclarationDescriptor = overridden.containingDeclaration
                    // The override must come from MutableCollection with its parameter mapped to
                    // java/lang/Object. Otherwise control falls through to the general rules
                    // below.
                    if (DescriptorUtils.getFqNameUnsafe(declarationDescriptor) ==
                        FqNames.mutableCollection.toUnsafe() &&
                        type is InternalNameType &&
                        type.internalName == "java/lang/Object"
                    ) {
                        return TypeMapper.mapType(
                            TypeUtils.makeNullableAsSpecified(
                                (valueParameterDescriptor as ValueParameterDescriptor).type, true
                            ),
                            TypeMapping.INSTANCE,
                            mode
                        ) as JvmType
                    }
                }
            }
        }
        // Functions with zero or several parameters, and those not declared in a class, map the
        // type unchanged.
        if (f.valueParameters.size != 1) {
            return TypeMapper.mapType(
                (valueParameterDescriptor as ValueParameterDescriptor).type,
                TypeMapping.INSTANCE,
                mode
            ) as JvmType
        }
        val classDescriptor = f.containingDeclaration as? ClassDescriptor
            ?: return TypeMapper.mapType(
                (valueParameterDescriptor as ValueParameterDescriptor).type,
                TypeMapping.INSTANCE,
                mode
            ) as JvmType
        // The class of the single parameter's type. It is null when that type is a type parameter,
        // which then maps unchanged.
        val classDescriptor2 = (f.valueParameters.single() as ValueParameterDescriptor)
            .type.constructor.declarationDescriptor as? ClassDescriptor
        // The nullable form is used only when BuiltInMethods.getPrimitiveType finds a primitive
        // for the containing class and the parameter's class has the same fully qualified name,
        // for example a one-argument function declared in Int that takes an Int.
        if (classDescriptor2 == null ||
            BuiltInMethods.getPrimitiveType(classDescriptor) == null ||
            DescriptorUtils.getFqNameSafe(classDescriptor) != DescriptorUtils.getFqNameSafe(classDescriptor2)
        ) {
            return TypeMapper.mapType(
                (valueParameterDescriptor as ValueParameterDescriptor).type,
                TypeMapping.INSTANCE, mode
            ) as JvmType
        }
        return TypeMapper.mapType(
            TypeUtils.makeNullableAsSpecified(
                (valueParameterDescriptor as ValueParameterDescriptor).type, true
            ),
            TypeMapping.INSTANCE, mode
        ) as JvmType
    }

    @kotlin.jvm.JvmStatic
    fun checkBounds(size: Long, offset: Long, byteCount: Long) {
        if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw java.lang.ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    @kotlin.jvm.JvmStatic
    fun plusKey(element: CoroutineElement, key: CoroutineKey<*>): CoroutineContext {
        if (element.key == key) {
            return EmptyCoroutineContext
        }
        return element
    }

    @kotlin.jvm.JvmStatic
    fun checkArgumentCount(caller: CallableMember, args: Array<Any?>) {
        if (CallableInfo.getArity(caller) == args.size) {
            return
        }
        throw IllegalArgumentException("Callable expects " + CallableInfo.getArity(
            caller
        ) + " arguments, but " + args.size + " were provided.")
    }

    @kotlin.jvm.JvmStatic
    fun makeAccessible(callable: CallableBase) {
        if (callable is ExtensionCallable) {
            // This branch casts to ListProperty, so any ExtensionCallable that is not also a
            // ListProperty throws ClassCastException here.
            val property = callable as ListProperty<*, *>
            JvmMemberLookup.getJavaField(property)?.setAccessible(true)
            JvmMemberLookup.getJavaMethod(property.getter)?.setAccessible(true)
            JvmMemberLookup.getJavaMethod(callable.setter)?.setAccessible(true)
        } else if (callable is ListProperty<*, *>) {
            JvmMemberLookup.getJavaField(callable)?.setAccessible(true)
            JvmMemberLookup.getJavaMethod(callable.getter)?.setAccessible(true)
        } else if (callable is FieldCallable) {
            JvmMemberLookup.getJavaField(callable.property)?.setAccessible(true)
            JvmMemberLookup.getJavaMethod(callable as CallableMemberBase)?.setAccessible(true)
        } else if (callable is ConstructorCallable) {
            JvmMemberLookup.getJavaField(callable.property)?.setAccessible(true)
            JvmMemberLookup.getJavaMethod(callable as CallableMemberBase)?.setAccessible(true)
        } else {
            if (callable !is CallableMemberBase) {
                throw UnsupportedOperationException("Unknown callable: $callable (" + callable.javaClass + ")")
            }
            JvmMemberLookup.getJavaMethod(callable)?.setAccessible(true)
            val member: Member? = CallableResolver.resolve(callable)?.caller?.member
            (member as? AccessibleObject)?.setAccessible(true)
            JvmMemberLookup.getJavaConstructor(callable)?.setAccessible(true)
        }
    }

    @kotlin.jvm.JvmStatic
    fun stackTraceToString(e: Exception): String {
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        e.printStackTrace(printWriter)
        printWriter.flush()
        return writer.toString()
    }

    @kotlin.jvm.JvmStatic
    fun formatDuration(duration: Int): String {
        var formattedTime: String = ""
        val hours: Int = duration / 3600
        val minutes = duration % 3600 / 60
        val seconds = duration % 60
        if (hours > 0) {
            formattedTime = String.format(
                "$hours Hours $minutes Minutes", *arrayOfNulls<Any>(0)
            )
        } else {
            formattedTime = String.format(
                "$minutes Minutes $seconds Seconds ", *arrayOfNulls<Any>(0)
            )
        }
        return formattedTime
    }

    @kotlin.jvm.JvmStatic
    fun toRgbaString(color: Int): String {
        return java.lang.String.format(
            Locale.US,
            "rgba(%d,%d,%d,%.3f)",
            Color.red(color), Color.green(color), Color.blue(color),
            Color.alpha(color) / 255.0
        )
    }

    @kotlin.jvm.JvmStatic
    fun createAdjustedTypeface(
        configuration: Configuration,
        typeface: Typeface?
    ): Typeface? {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && configuration.fontWeightAdjustment != Int.MAX_VALUE && configuration.fontWeightAdjustment != 0 && typeface != null) {
            val weight: Int = MathUtils.clamp(
                configuration.fontWeightAdjustment + typeface.weight, 1,
                1000
            )
            val italic: Boolean = typeface.isItalic
            return Typeface.create(typeface, weight, italic)
        }
        return null
    }

    /**
     * The GmsDynamite thread found or started by getDynamiteClassLoader, reused by later calls so
     * the thread-group search runs only while this is null.
     */
    @JvmField
    var gmsThread: Thread? = null

    /**
     * The cached result of getDynamiteClassLoader; while it is null, each call looks the loader up
     * again.
     */
    @JvmField
    var classLoader: ClassLoader? = null

}
