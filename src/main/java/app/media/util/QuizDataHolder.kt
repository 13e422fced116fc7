/*
 * Gathers callbacks for several libraries into one class, plus static helpers for load-error
 * handling, name parsing and shared instances. Most callbacks are thin adapters: each passes its
 * input straight to one library call, returns a fresh object, or does nothing. The mode chosen at
 * construction only affects which empty container newCollection returns. The companion decides
 * Media3 load retry delays and fallbacks and splits function class names into kind and arity. It
 * also lazily creates instance, while getDataHandler lazily fills TestModuleDataHandler.instance,
 * both under synchronized access.
 */
package app.media.util

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo

import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.UrlLoader

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackSelection

import events.EventCallback

import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks
import decoding.MediaInitializer

import tls.PlatformFactory

import hooks.TaskHook

import com.facebook.LoggingBehavior
import com.facebook.FacebookSdk

import lists.ListPair

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions
import androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException

import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor.KindWithArity

import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput

import java.net.URL

import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.FacebookRequestErrorClassification
import com.facebook.internal.Logger

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import collections.CollectionFactory

import digest.DigestContainer

import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions

import style.StyleEntry

import utils.TestModuleDataHandler

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor

import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.AbstractList
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

import kotlin.reflect.jvm.internal.impl.name.FqName

import androidx.media3.common.ParserException

/**
 * Only newCollection reads mode, so the Boolean constructor's 22 and getInstance's 0 both take the
 * TreeMap branch.
 */
@Suppress("DEPRECATION")
class QuizDataHolder(
    @JvmField val mode: Int,
) :
    CollectionFactory,
    ModelLoaderFactory<URL, InputStream>,
    MediaInitializer,
    DecodeCallbacks,
    PlatformFactory,
    TaskHook,
    IVersions,
    EventCallback,
    ExtractorOutput {

    // The collection type depends on the mode this instance was created with.
    override fun newCollection(): Any {
        // A new, empty object is built on every call: mode 8 gives an ArrayDeque, and any other
        // value, such as 0 or 22, gives a TreeMap.
        return when (mode) {
            8 -> ArrayDeque<Any?>()
            else -> TreeMap<Any?, Any?>()
        }
    }

    override fun zzb(context: Context, moduleId: String, forceStaging: Boolean): Int {
        // The remote module version is looked up through DynamiteModule on every call; nothing is
        // cached here.
        return DynamiteModule.getRemoteVersion(context, moduleId)
    }

    @Synchronized
    fun currentSettings(): FacebookRequestErrorClassification {
        val settings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId())
        // If no settings are available for the current application id, the SDK's default
        // classification is returned, so callers never receive null.
        return if (settings == null) FacebookRequestErrorClassification.defaultErrorClassification else settings.errorClassification
    }

    override fun build(factory: MultiModelLoaderFactory): ModelLoader<URL, InputStream> {
        // URL models are served by wrapping the factory's GlideUrl-to-InputStream loader in a
        // UrlLoader.
        return UrlLoader(factory.build(GlideUrl::class.java, InputStream::class.java))
    }

    override fun onDecodeComplete(pool: BitmapPool, bitmap: Bitmap) {
    }

    override fun zza(context: Context, moduleId: String): Int {
        return DynamiteModule.getLocalVersion(context, moduleId)
    }

    override fun onObtainBounds() {
    }

    // Nothing is held, so there is nothing to release.
    override fun teardown() {
    }

    // Creates the shared handler on first use.
    @Synchronized
    fun getDataHandler(): TestModuleDataHandler {
        // Only a null instance triggers creation, so later calls return the same handler with the
        // maps and list it already holds.
        if (TestModuleDataHandler.instance == null) {
            val handler = TestModuleDataHandler()
            handler.dataMap = HashMap()
            handler.statusMap = HashMap()
            handler.itemList = ArrayList()
            HashMap<Any?, Any?>()
            TestModuleDataHandler.instance = handler
        }
        // The cast succeeds because the branch above guarantees a non-null instance.
        return TestModuleDataHandler.instance as TestModuleDataHandler
    }

    override fun onEvent(code: Int, payload: Any?) {
    }

    override fun create(): Any {
        try {
            // A new SHA-256 digest is wrapped on each call, so containers never share digest
            // state; the checked exception is rethrown unchecked.
            return DigestContainer(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    fun selectSlots(count: Int): Int {
        // Example: a count of 7 gives 6 slots, and any other count, including 0 or negative
        // values, gives 3.
        return if (count == 7) 6 else 3
    }

    override fun initialize(retriever: MediaMetadataRetriever, data: Any?) {
        // data must be a ParcelFileDescriptor; any other type fails the cast before the retriever
        // is touched.
        retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
    }

    fun getCount(item: Any?): Int {
        // Like getFlag, this casts to StyleEntry, so any other item type throws
        // ClassCastException.
        return (item as StyleEntry).count
    }

    fun getFlag(item: Any?): Boolean {
        val entry = item as StyleEntry
        return entry.flag
    }

    /**
     * Seek maps and end-of-tracks are ignored, so this output keeps nothing about the extracted
     * media.
     */
    override fun seekMap(map: SeekMap) { }

    override fun endTracks() { }

    @Synchronized
    fun removeAccessToken(accessToken: String) {
        FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.INCLUDE_ACCESS_TOKENS)
        // The token is always registered for masking, whatever the logging check returns.
        maskAccessToken(accessToken)
    }

    override fun track(id: Int, type: Int): TrackOutput {
        // Each call returns a new DiscardingTrackOutput, so samples for every track id are
        // dropped.
        return DiscardingTrackOutput()
    }

    @Synchronized
    fun maskAccessToken(original: String) {
        // After registration, the Facebook Logger replaces this token with the fixed marker text
        // in the messages it writes.
        Logger.registerStringToReplace(original, "ACCESS_TOKEN_REMOVED")
    }

    companion object {
        /**
         * secondaryInstance is never assigned in this class; instance is filled lazily by
         * getInstance.
         */
        @JvmField
        var secondaryInstance: QuizDataHolder? = null

        @JvmField
        var instance: QuizDataHolder? = null

        @JvmStatic
        fun pairOf(drawables: ArrayList<*>, completables: AbstractList<*>): ListPair {
            return ListPair(drawables, completables)
        }

        @JvmStatic
        fun retryForStatus(options: FallbackOptions, info: LoadErrorInfo): FallbackSelection? {
            // A null exception passes the cast and falls through to the final return of null.
            val error = info.exception as IOException?
            if (error is InvalidResponseCodeException) {
                val code = error.responseCode
                // Only these six HTTP status codes lead to a fallback; every other code and
                // non-HTTP error returns null.
                if (code == 403 || code == 404 || code == 410 || code == 416 || code == 500 || code == 503) {
                    // Fallback type 1 is preferred, with an exclusion of 300000 ms; type 2 is
                    // tried next, with 60000 ms.
                    if (options.isFallbackAvailable(1)) {
                        return FallbackSelection(1, 300000L)
                    }
                    if (options.isFallbackAvailable(2)) {
                        return FallbackSelection(2, 60000L)
                    }
                    return null
                }
            }
            return null
        }

        // Errors of the listed kinds, or caused by reason 2008, return -9223372036854775807L
        // instead of a delay.
        @JvmStatic
        fun retryDelay(info: LoadErrorInfo): Long {
            // The four exception kinds are matched only on the top-level exception, while reason
            // 2008 is searched down the whole cause chain.
            var error: Throwable? = info.exception as IOException?
            if (error !is ParserException && error !is FileNotFoundException
                && error !is CleartextNotPermittedException && error !is UnexpectedLoaderException) {
                while (true) {
                    if (error == null) {
                        // The delay grows by 1000 ms per prior error and is capped at 5000 ms: an
                        // errorCount of 1 gives 0, 3 gives 2000, and 7 gives min(6000, 5000) =
                        // 5000.
                        return Math.min((info.errorCount - 1) * 1000, 5000).toLong()
                    }
                    if (error is DataSourceException && error.reason == 2008) {
                        break
                    }
                    error = error.cause
                }
            }
            return -9223372036854775807L
        }

        @JvmStatic
        fun logMessage(behavior: LoggingBehavior, tag: String, string: String) {
            // Arguments are forwarded unchanged to logWithBehavior.
            logWithBehavior(behavior, tag, string)
        }

        @JvmStatic
        fun logWithBehavior(behavior: LoggingBehavior, tag: String, string: String) {
            FacebookSdk.isLoggingBehaviorEnabled(behavior)
        }

        // Finds the kind whose package matches and whose class-name prefix starts the name,
        // then reads the decimal digits after that prefix as the arity.
        @JvmStatic
        fun parseFqPrefix(qualifier: String, packageFqName: FqName): KindWithArity? {
            var kind: FunctionTypeKind? = null
            // Candidates are tried in this order, and the first one with a matching package and
            // prefix wins.
            for (candidate in listOf(FunctionTypeKind.Function.INSTANCE, FunctionTypeKind.SuspendFunction.INSTANCE, FunctionTypeKind.KFunction.INSTANCE, FunctionTypeKind.KSuspendFunction.INSTANCE)) {
                if (candidate.packageFqName == packageFqName
                    && qualifier.startsWith(candidate.classNamePrefix, false)) {
                    kind = candidate
                    break
                }
            }
            if (kind == null) {
                return null
            }
            // Example: for "Function2" matched by a kind whose prefix is "Function", the suffix is
            // "2" and the arity is 2.
            val suffix = qualifier.substring(kind.classNamePrefix.length)
            var arity: Int? = null
            // An empty suffix, as for "Function", leaves arity null. Any non-digit character, as
            // in "Function2x", does the same, so the method returns null.
            if (suffix.length != 0) {
                var value = 0
                var digitsOnly = true
                for (ch in suffix) {
                    val digit = ch - '0'
                    if (digit < 0 || digit >= 10) {
                        digitsOnly = false
                        break
                    }
                    value = value * 10 + digit
                }
                if (digitsOnly) {
                    arity = value
                }
            }
            if (arity != null) {
                return KindWithArity(kind, arity)
            }
            return null
        }

        @Synchronized
        @JvmStatic
        fun getInstance(): QuizDataHolder? {
            // The first call creates an instance with mode 0, and every later call returns that
            // same object.
            if (instance == null) {
                instance = QuizDataHolder(0)
            }
            return instance
        }
    }

    constructor(flag: Boolean) : this(22)
}
