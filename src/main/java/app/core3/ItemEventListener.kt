/*
 * Wraps one untyped delegate object and lets each method cast it to the type that method works on,
 * so only the methods matching the delegate passed in can run; a wrong pairing fails with a
 * ClassCastException. The behaviours grouped here include DASH time-offset load callbacks, copying
 * a stream to a file, BER-style tag and length octets written to an OutputStream, byte reading and
 * skipping from an InputStream, analytics session timeout and start logic, a URL fetch with
 * numeric result codes, a job-scheduler id counter kept in WorkDatabase, and quiz option
 * selection. The session methods call one another: onAppStart and checkForegroundSession both hand
 * off to startNewSession, and logUriEvent records the link timestamp that hasLastRecordedTime and
 * isSessionExpired later read. The delegate and tag are fixed at construction and never change.
 */
package app.core3

import player.AssetFetcherSource
import player.AssetLoader
import player.Loader
import player.LoaderFactory
import player.LoaderRegistry
import player.ServiceComponent
import asn1.DerOutput
import asn1.DlOutput
import asn1.Encodable
import asn1.Primitive
import common.CharString
import common.CharStringFont
import media.LoadInfo
import media.LoadingCallback
import media.LoadingSource
import media.TrackGroups
import mediacommon.TrackSet
import analytics.AnalyticsService
import analytics.Flags
import analytics.LogDispatcher
import analytics.SessionManager
import tracking.LocationStore
import locating.ActivityRef
import streaming.MediaPeriodGroup
import streaming.StreamWrapper
import upstream.LoadCallback
import upstream.LoadRunner
import upstream.LoadTask
import androidx.media3.exoplayer.upstream.ParsingLoadable as ParsedLoad
import loading.ErrorAction
import dash.DashSource
import util.Logs
import fonts.GlyphSource
import content.ContentBuilder
import content.ContentPayload
import payload.PlatformContent
import platform.ContentInfoHelper
import encoding.DataEncoder
import encoding.EncodeOptions
import imaging.ByteReader
import imaging.EndOfStreamException
import imaging.LazyDrawableResource
import engine.CachedResource
import fetch.AssetFetcher
import fetch.StreamFetcher
import gif.HeaderParser
import network.UrlFetcher
import limits.SizeLimit
import parsing.ResponseReader
import results.FetchResult
import results.NetworkCheck
import requests.FetchRequest
import requests.RequestHandler
import quizsolution.SolutionFragment
import solution.OptionClickListener
import solution.SolutionData
import navigation.FragmentHost
import navigation.ScreenFragment
import di.AppContextHolder
import di.ContextModuleProvider
import inject.InstanceProvider
import storage.ContextStore
import com.google.zxing.common.reedsolomon.ReedSolomonException as DecodeFailure
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder
import com.google.zxing.common.reedsolomon.GenericGF as FiniteField
import com.google.zxing.ChecksumException as ChecksumError
import com.google.zxing.FormatException as FormatError
import com.google.zxing.common.BitMatrix as BitGrid
import com.google.zxing.common.DecoderResult as DecodeResult
import com.google.zxing.datamatrix.decoder.Decoder as DataMatrixDecoder
import workstore.PreferenceEntry
import diagnostics.DiagnosticsListener
import accessibility.AccessibilityAction
import transcode.Transcoder
import com.google.android.gms.tasks.OnSuccessListener as SuccessListener
import views.RootProvider
import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.ContentInfo
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import com.google.android.gms.internal.ads.T3_2
import com.google.android.gms.internal.measurement.P3_2
import com.google.android.gms.internal.measurement.Z2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.location.LocationResult
import com.google.firebase.messaging.k_2
import `in`.quaralix.prep.skholar.data.models.TestAppModel
import `in`.quaralix.prep.skholar.ui.component.zenranix.ZenraNixSolutionActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import kotlinx.coroutines.launch
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.net.URL
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The delegate decides which methods are usable, since every method casts it on each call. The
 * only reader of tag is toString, which adds the fragment for tag 16. The secondary constructors
 * choose both values.
 */
class ItemEventListener(
    @JvmField val delegate: Any?,
    @JvmField val tag: Int
) : LoaderFactory, AssetFetcherSource, DataEncoder, ByteReader, GlyphSource, LoadCallback,
    DiagnosticsListener, AccessibilityAction, LoadingCallback, Transcoder, FragmentHost,
    InstanceProvider, SuccessListener, ContentBuilder, OptionClickListener, RequestHandler, RootProvider {

    /**
     * Wraps the context in a ContextStore and gives it tag 11.
     */
    constructor(context: Context) : this(ContextStore(context, null), 11)

    /**
     * Chooses the delegate container from the tag. Tag 14 gives an empty ArrayDeque, which release
     * uses as its queue. Tag 21 gives a CopyOnWriteArrayList. Tag 22 gives a nested instance
     * holding zxing's Data Matrix GF(256) field with tag 20, and correctErrors can build a decoder
     * from that field. Any other tag gives a HashMap.
     */
    constructor(tag: Int) : this(
        when (tag) {
            14 -> ArrayDeque<Any>(0)
            21 -> CopyOnWriteArrayList<Any>()
            22 -> ItemEventListener(FiniteField.DATA_MATRIX_FIELD_256, 20)
            else -> HashMap<Any, Any>()
        },
        tag
    )

    /**
     * Starts a ContentInfo builder from the clip and source through the helper and gives it tag
     * 19. build2 and the three setters then work on that builder.
     */
    constructor(data: ClipData, source: Int) : this(ContentInfoHelper.newBuilder(data, source), 19)

    /**
     * Reports the failed timing load to the DASH source's event dispatcher and logs it. It then
     * still calls processManifest(true), so manifest handling goes on without a time offset, and
     * it returns NO_RETRY so the timing request is not repeated.
     */
    override fun onLoadError(
        loadTask: LoadTask,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): ErrorAction {
        val loadable = loadTask as ParsedLoad
        val source = delegate as DashSource
        val info = LoadInfo(loadDurationMs)
        source.eventDispatcher.loadError(info, loadable.type, error, true)
        Logs.error("Failed to resolve time offset.", error)
        source.processManifest(true)
        return LoadRunner.NO_RETRY
    }

    override fun onReceiveResult(
        code: Int,
        data: Any?
    ) {
        // For codes 6, 7 and 8, data must be a Throwable or null, or the cast throws before the
        // code is stored.
        if (code == 6 || code == 7 || code == 8) {
            data as Throwable?
        }

        val receiver = delegate as ProfileInstallReceiver
        receiver.resultCode = code
    }

    /**
     * Reports success with unset track and media times. It then derives the clock offset and
     * processes the manifest again with it.
     */
    override fun onLoadCompleted(
        loadTask: LoadTask,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long
    ) {
        val loadable = loadTask as ParsedLoad
        val source = delegate as DashSource
        val info = LoadInfo(loadDurationMs)
        source.eventDispatcher.loadCompleted(
            info, loadable.type, -1, null, 0, null,
            -9223372036854775807L, -9223372036854775807L
        )
        // The offset is the loaded server time minus the local elapsed-realtime at completion. For
        // example, a result of 10000 with elapsedRealtimeMs 4000 stores an offset of 6000 ms.
        source.elapsedRealtimeOffsetMs = (loadable.result as Long) - elapsedRealtimeMs
        source.processManifest(true)
    }

    /**
     * Makes a new AssetFetcher for each call, so no fetcher is shared between paths.
     */
    override fun createFontSource(assetManager: AssetManager, path: String): StreamFetcher {
        return AssetFetcher(assetManager, path, 0)
    }

    /**
     * The delegate must be an AssetManager. This instance is passed along to the loader as well.
     */
    override fun createAssetDataSource(registry: LoaderRegistry): Loader {
        return AssetLoader(delegate as AssetManager, 0, this)
    }

    /**
     * Copies the stream into the file in chunks of the 65536-byte array taken from the pool. It
     * returns true only when the copy and the close both succeed, and any IOException gives false.
     * The input stream is left open for the caller.
     */
    override fun writeStreamToFile(
        data: Any,
        file: File,
        options: EncodeOptions
    ): Boolean {
        var fos: FileOutputStream? = null
        val inputStream = data as InputStream
        val pool = delegate as T3_2
        // The same array is passed to h in the finally block, so that call happens on success and
        // on failure alike.
        val bArr = pool.d(65536, ByteArray::class.java) as ByteArray

        try {
            fos = FileOutputStream(file)
            // A read of 0 bytes just loops again. Only -1 ends the copy.
            while (true) {
                val read: Int = inputStream.read(bArr)
                if (read == -1) {
                    break
                }
                fos.write(bArr, 0, read)
            }
            // The file is closed here, before returning, so that an IOException thrown by close is
            // caught and reported as false. Closing a FileOutputStream a second time in finally
            // has no effect.
            fos.close()
            return true
        } catch (unused: IOException) {
            return false
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (unused3: IOException) {
                }
            }

            pool.h(bArr)
        }
    }

    override fun wrapDataSource(
        resource: CachedResource?,
        options: EncodeOptions
    ): CachedResource? {
        // A null resource stays null. Anything else is wrapped lazily against the Resources held
        // by the delegate.
        return if (resource == null) null else LazyDrawableResource(delegate as Resources, resource)
    }

    /**
     * Acts only while the fragment's answer equals "unattempted" in any case. A null answer does
     * nothing. A click records the option as a 1-based string, so position 2 is stored as "3". The
     * adapter is refreshed, the listener is told, and the fragment's view is hidden at the end.
     */
    override fun onItemView(position: Int, itemView: View) {
        val m = delegate as SolutionFragment
        val answer = m.selectedAnswer
        val state: String? = answer?.lowercase(Locale.getDefault())
        if (state == "unattempted") {
            val index = position + 1
            val indexText = index.toString()
            m.selectedAnswer = indexText
            val mAdapter = m.adapter
            if (mAdapter != null) {
                mAdapter.selectedOption = indexText
                mAdapter.refresh()
            }
            // Throws if the fragment has no arguments. The type_gk flag chooses between the two
            // branches below.
            val arguments = m.arguments!!
            // On the gk path the fragment's own position goes to the listener, and the fragment is
            // always marked answered.
            if (arguments.getBoolean("type_gk")) {
                val listener = m.listener
                if (listener != null) {
                    (listener as ZenraNixSolutionActivity).onOptionSelected(m.position, index)
                }
                m.markAnswered(true)
            } else {
                val listener = m.listener
                val store = SolutionData.store
                if (listener != null) {
                    // On this path the listener gets the question index stored in the model item,
                    // not the fragment's position.
                    val pos = (store.current().items.get(m.position) as TestAppModel).questionIndex
                    (listener as ZenraNixSolutionActivity).onOptionSelected(pos, index)
                }
                // The fragment is marked answered only if the answer text length plus the length
                // of entry 1 in testInfo slot 6 is not zero. For example, lengths 0 and 0 leave it
                // unmarked.
                val length = m.answerText.length
                val info = (store.current().items.get(m.position) as TestAppModel).testInfo.get(6) as ArrayList<String>
                val checker = (info.get(1) as String).length + length
                if (checker != 0) {
                    m.markAnswered(true)
                }
            }
            m.view?.visibility = View.GONE
        }
    }

    /**
     * Result codes are returned as follows: 1 for a null or blank URL, 4 when a context is present
     * and the device is offline, 3 for a status other than 200 or any exception, and 6 for a body
     * over the enabled size limit. Otherwise the reader's result is returned.
     */
    override fun fetchUrl(request: FetchRequest): FetchResult {
        val u = request.url
        if (u != null && !u.isBlank()) {
            val str = u.replace("///", "/")
            val str2 = str.replace("//", "/")
            val replace = str2.replace("http:/", "http://")
            val replace2 = replace.replace("https:/", "https://")
            val context = request.context
            // The offline check is skipped when the request has no context.
            if (context != null && !NetworkCheck.isOnline(context)) {
                return FetchResult(null, 4, -1L, null)
            }
            val fetcher = delegate as UrlFetcher
            // The start time is recorded before connecting and is passed to the reader.
            fetcher.startTime = System.currentTimeMillis()
            val result: FetchResult = try {
                val connection = fetcher.openConnection(URL(replace2))
                fetcher.connection = connection
                connection.connect()
                if (connection.responseCode != 200) {
                    FetchResult(null, 3, -1L, null)
                } else {
                    val contentLength = connection.contentLength
                    val limit = fetcher.sizeLimit as SizeLimit
                    val enabled = limit.enabled as Boolean
                    val maxBytes = (limit.maxBytes as Number).toInt()
                    // The limit applies only when it is enabled. A content length of -1, meaning
                    // unknown, is never over it.
                    if (enabled && contentLength > maxBytes) {
                        FetchResult(null, 6, -1L, null)
                    } else {
                        (fetcher.reader as ResponseReader).read(connection.inputStream, connection, fetcher.startTime)
                    }
                }
            } catch (e: Throwable) {
                // Prints the exception and returns code 3 after trying to disconnect. Any error
                // from the disconnect itself is ignored.
                val failure = try {
                    e.printStackTrace()
                    FetchResult(null, 3, -1L, null)
                } finally {
                    try {
                        fetcher.connection.disconnect()
                    } catch (ignored: Throwable) {
                    }
                }
                return failure
            }
            // Disconnects only after the reader returns, so the reader must finish with the input
            // stream before then.
            fetcher.connection.disconnect()
            return result
        }
        return FetchResult(null, 1, -1L, null)
    }

    /**
     * Combines two bytes in big-endian order. For example, 0x12 and 0x34 give 0x1234, which is
     * 4660. Since readByte never returns a negative value, no masking is needed.
     */
    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        return (readByte().toInt() shl 8) or (readByte().toInt())
    }

    /**
     * The target is the passed pager's current item minus one, so item 3 gives 2 and item 0 gives
     * -1. The method returns true whether or not the move is made.
     */
    override fun navigatePrevious(view: View): Boolean {
        val i = (view as ViewPager2).currentItem - 1
        val viewPager = (delegate as k_2).Q as ViewPager2
        if (viewPager.g0)
            viewPager.c(i, true)
        return true
    }

    /**
     * Returns the byte as 0 to 255. At end of stream it throws EndOfStreamException instead of
     * returning -1.
     */
    @Throws(IOException::class)
    override fun readByte(): Short {
        val readByte = (delegate as InputStream).read()
        if (readByte != -1) {
            return readByte.toShort()
        }
        throw EndOfStreamException()
    }

    /**
     * Passes the cancellation, with both times, straight to the DASH source. The released flag is
     * not used.
     */
    override fun onLoadCanceled(
        loadTask: LoadTask,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        released: Boolean
    ) {
        val loadable = loadTask as ParsedLoad
        (delegate as DashSource).handleLoadCanceled(loadable, elapsedRealtimeMs, loadDurationMs)
    }

    /**
     * The delegate must be a LinearLayout.
     */
    override fun getView(): View {
        return delegate as LinearLayout
    }

    /**
     * Fonts with a CID charset are rejected. An unknown glyph name falls back to index 0. The
     * index is then turned into a code through the charset before the charstring is looked up.
     */
    @Throws(EOFException::class)
    override fun getFontByName(name: String): CharString {
        val fontLoader = delegate as CharStringFont
        val charset = fontLoader.charset
        if (charset.isCidFont) {
            throw IllegalStateException("Not a Type 1-equivalent font")
        }
        val index = charset.nameToIndex.get(name) as Int?
        val gid = index ?: 0
        return fontLoader.charStringFor(fontLoader.charset.codeAt(gid), name)
    }

    /**
     * Requires the worker thread and an initialized manager. If the session has timed out at
     * timeMillis, it sets the pending flag and may reset the activity tracker when the config flag
     * is on. It always records timeMillis as the session start, and it starts a new session only
     * while the pending flag is set.
     */
    fun onAppStart(timeMillis: Long, flagSession: Boolean) {
        val manager = delegate as SessionManager
        manager.checkOnWorkerThread()
        manager.checkInitialized()
        val service = manager.service as AnalyticsService
        val state = service.persistedState
        AnalyticsService.requireReady(state)
        // Each read of persistedState is checked with requireReady first. The steps below repeat
        // that pattern on every access.
        if (state.hasSessionTimedOut(timeMillis)) {
            val timedOutState = service.persistedState
            AnalyticsService.requireReady(timedOutState)
            timedOutState.sessionPending.setFlag(true)
            P3_2.a()
            if (service.config.getBoolean(null, Flags.resetOnSessionStart)) {
                service.activityTracker().resetSession()
            }
        }
        val startState = service.persistedState
        AnalyticsService.requireReady(startState)
        startState.sessionStartTime.setTime(timeMillis)
        val pendingState = service.persistedState
        AnalyticsService.requireReady(pendingState)
        if (pendingState.sessionPending.isSet()) {
            startNewSession(timeMillis, flagSession)
        }
    }

    /**
     * Throws NullPointerException when the module has no context, and otherwise wraps that context
     * in a new holder on each call.
     */
    override fun provideContext(): Any {
        val provideContext =
            ((delegate as InstanceProvider) as ContextModuleProvider).module.context
        if (provideContext == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return AppContextHolder(provideContext)
    }

    /**
     * Uses the current wall-clock time. After a timeout it always sets the pending flag, but it
     * starts a session only when the process importance is IMPORTANCE_FOREGROUND (100). In the
     * background the flag stays set, so a later onAppStart will start the session.
     */
    fun checkForegroundSession() {
        val manager = delegate as SessionManager
        manager.checkOnWorkerThread()
        val service = manager.service as AnalyticsService
        val state = service.persistedState
        AnalyticsService.requireReady(state)
        if (state.hasSessionTimedOut(System.currentTimeMillis())) {
            val pendingState = service.persistedState
            AnalyticsService.requireReady(pendingState)
            pendingState.sessionPending.setFlag(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == 100) {
                val logger = service.logger
                AnalyticsService.requireStarted(logger)
                logger.info.log("Detected application was in foreground")
                startNewSession(System.currentTimeMillis(), false)
            }
        }
    }

    /**
     * Returns early when the service is disabled, leaving the pending flag as it was. Otherwise it
     * stores the start time, logs it, sets the property, clears the pending flag, and logs the
     * session event. It logs the stored link as well when that is enabled and the link is not
     * empty.
     */
    fun startNewSession(timeMillis: Long, flagSession: Boolean) {
        val manager = delegate as SessionManager
        manager.checkOnWorkerThread()

        val service = manager.service as AnalyticsService
        if (!service.isEnabled()) {
            return
        }
        val state = service.persistedState
        AnalyticsService.requireReady(state)
        state.sessionStartTime.setTime(timeMillis)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger = service.logger
        AnalyticsService.requireStarted(logger)
        logger.info.logOne(elapsedRealtime, "Session started, time")
        // Converts milliseconds to whole seconds with truncation. For example, 125999 ms becomes
        // 125.
        val i2 = timeMillis / 1000L
        val eventLogger = service.eventLogger
        AnalyticsService.requireActive(eventLogger)
        eventLogger.setProperty(timeMillis, i2, "auto", "")
        val pendingState = service.persistedState
        AnalyticsService.requireReady(pendingState)
        pendingState.sessionPending.setFlag(false)
        val bundle = Bundle()
        bundle.putLong("", i2)
        // The extra value is added only when both the config flag and the caller's flagSession are
        // true.
        if (service.config.getBoolean(null, Flags.flagSessionStart) && flagSession) {
            bundle.putLong("", 1L)
        }
        val sessionLogger = service.eventLogger
        AnalyticsService.requireActive(sessionLogger)
        sessionLogger.logEvent(timeMillis, bundle, "auto", "")
        Z2_2.N.M.zza() as a3_2
        // The stored link is logged only when the flag is on and the link is not empty.
        if (service.config.getBoolean(null, Flags.includeStoredLink)) {
            val linkState = service.persistedState
            AnalyticsService.requireReady(linkState)
            val string = linkState.storedLink.value()
            if (!TextUtils.isEmpty(string)) {
                val bundle2 = Bundle()
                bundle2.putString("", string)
                val linkLogger = service.eventLogger
                AnalyticsService.requireActive(linkLogger)
                linkLogger.logEvent(timeMillis, bundle2, "auto", "")
            }
        }
    }

    /**
     * Returns false when no link time has been recorded. Otherwise it compares the time elapsed
     * since linkTimestamp with the configured timeout, using a strict test. For example, a stamp
     * at 1000 and now at 5000 with timeout 3000 gives 4000 > 3000, which is true.
     */
    fun isSessionExpired(): Boolean {
        if (!hasLastRecordedTime())
            return false
        val service = delegate as AnalyticsService
        val systemCurrentTimeMillis = System.currentTimeMillis()
        val state = service.persistedState
        AnalyticsService.requireReady(state)
        val elapsed = systemCurrentTimeMillis - state.linkTimestamp.time()
        val timeout = Flags.linkTimeout
        return elapsed > service.config.getLong(null, timeout)
    }

    /**
     * Only a timestamp greater than zero counts as recorded, so 0 and negative values mean none.
     */
    fun hasLastRecordedTime(): Boolean {
        val state = (delegate as AnalyticsService).persistedState
        AnalyticsService.requireReady(state)
        return state.linkTimestamp.time() > 0L
    }

    /**
     * Each primitive writes itself through this instance, so its output reaches the delegate
     * OutputStream.
     */
    @Throws(IOException::class)
    fun writeAll(messages: Array<Primitive>) =
        messages.forEach { it.encode(this, true) }

    @Throws(IOException::class)
    fun writeSingle(message: Primitive) = message.encode(this, true)

    /**
     * When present is true, writes the low 8 bits of bytesToWrite. When it is false, nothing is
     * written.
     */
    @Throws(IOException::class)
    fun writeIfPresent(bytesToWrite: Int, present: Boolean) {
        if (present) {
            val writeIfPresent = bytesToWrite
            writeByte(writeIfPresent)
        }
    }

    // Identifier octets; tag numbers of 31 and above follow in base-128 groups
    @Throws(IOException::class)
    fun writeTagged(flags: Int, tagNo: Int) {
        if (tagNo < 31) {
            writeByte(flags or tagNo)
        } else {
            // The octets are filled from the end of the array backwards. For example, with tagNo
            // 200, byte 5 gets 0x48 and byte 4 gets 0x81, which carries the continuation bit. Byte
            // 3 gets flags|0x1f, and 3 octets are written from index 3. Six slots are enough
            // because a 31-bit value needs at most five 7-bit groups plus the leading octet.
            val buffered = ByteArray(6)
            var pos = 5
            buffered[5] = (tagNo and 0x7f).toByte()
            var v = tagNo
            while (v > 127) {
                v = v ushr 7
                pos--
                buffered[pos] = (v and 0x7f or 0x80).toByte()
            }
            pos--
            buffered[pos] = (flags or 0x1f).toByte()
            writeBytes(buffered, pos, 6 - pos)
        }
    }

    // Indefinite-length form, closed by the two end-of-contents octets
    @Throws(IOException::class)
    fun writeMessageArray(present: Boolean, tag: Int, messages: Array<Encodable>) {
        // The tag is optional, but the 0x80 marker and the two zero octets are always written
        // around the elements.
        writeIfPresent(tag, present)
        writeByte(128)
        writeEach(messages)
        writeByte(0)
        writeByte(0)
    }

    @Throws(IOException::class)
    fun writeEach(messages: Array<Encodable>) {
        for (message in messages) {
            message.toPrimitive().encode(this, true)
        }
    }

    @Throws(IOException::class)
    fun writeEncoded(tag: Int, present: Boolean, bytes: ByteArray) {
        // Writes the optional tag, then the definite length from writeVarint, then the raw
        // content.
        writeIfPresent(tag, present)
        writeVarint(bytes.size)
        writeBytes(bytes, 0, bytes.size)
    }

    // Length octets: short form below 128, otherwise 0x80 | byte count followed by the big-endian bytes
    @Throws(IOException::class)
    fun writeVarint(u: Int) {
        // For example, with u = 300 (0x12C), the loop stores 0x2C and then 0x01. When v reaches 0,
        // it writes 0x82 two slots before the last byte stored and emits 3 octets: 82 01 2C.
        // Values under 128 go out as a single octet.
        var v = u
        if (v >= 128) {
            var pos = 5
            val bytes = ByteArray(5)
            while (true) {
                val next = pos - 1
                bytes[next] = v.toByte()
                v = v ushr 8
                if (v == 0) {
                    pos -= 2
                    bytes[pos] = ((5 - next) or 0x80).toByte()
                    writeBytes(bytes, pos, 6 - next)
                    return
                }
                pos = next
            }
        }
        writeByte(v)
    }

    @Throws(IOException::class)
    fun writeBytes(bytes: ByteArray, offset: Int, length: Int) =
        (delegate as OutputStream).write(bytes, offset, length)

    /**
     * OutputStream.write(int) writes only the low 8 bits of the value.
     */
    @Throws(IOException::class)
    fun writeByte(byte: Int) = (delegate as OutputStream).write(byte)

    @Throws(IOException::class)
    fun readFully(len: Int, buffer: ByteArray): Int {
        var off = 0
        var b = 0
        while (off < len) {
            b = (delegate as InputStream).read(buffer, off, len - off)
            if (b == -1) {
                break
            }
            off += b
        }
        if (off == 0 && b == -1) {
            throw EndOfStreamException()
        }
        return off
    }

    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        if (n < 0) {
            return 0
        }
        var skipped: Long = 0
        while (skipped < n) {

            val skip = (delegate as InputStream).skip(n - skipped)
            if (skip > 0) {
                skipped += skip
            } else {
                val singleByte = (delegate as InputStream).read()
                if (singleByte == -1) {
                    break // reached EOF
                } else {
                    skipped++
                }
            }
        }

        return skipped
    }

    /**
     * Only tag 16 adds the fragment, and that cast requires a ScreenFragment delegate.
     */
    override fun toString(): String {
        return when (tag) {
            16 -> return super.toString() + "{fragment=" + (delegate as ScreenFragment) + "}"
            else -> return super.toString()
        }
    }

    /**
     * invoke and invoke2 both wrap the same delegate stream, one in a DER output and one in a DL
     * output.
     */
    fun invoke(): DerOutput {
        return DerOutput(delegate as OutputStream, 5)
    }

    fun invoke2(): DlOutput {
        return DlOutput(delegate as OutputStream, 5)
    }

    /**
     * Builds the ContentInfo and wraps it. The setters below change the same builder, so they must
     * be called before this.
     */
    override fun build2(): ContentPayload {
        return ContentPayload(PlatformContent((delegate as ContentInfo.Builder).build()))
    }

    /**
     * This setter and the two after it hand the builder to the helper without checking their
     * values.
     */
    override fun setLinkUri(linkUri: Uri?) {
        ContentInfoHelper.setLinkUri(delegate as ContentInfo.Builder, linkUri)
    }

    override fun setSourceType(sourceType: Int) {
        ContentInfoHelper.setSourceType(delegate as ContentInfo.Builder, sourceType)
    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoHelper.setExtras(delegate as ContentInfo.Builder, extras)
    }

    @Synchronized
    fun release(parser: HeaderParser) {
        parser.rawData = null
        parser.header = null
        (delegate as ArrayDeque<HeaderParser>).offer(parser)
    }

    /**
     * The child gets s and clearAnimation only when one exists at index. removeViewAt runs in
     * every case.
     */
    fun removeViewAt(index: Int) {
        val view = delegate as RecyclerView
        val childAt = view.getChildAt(index)
        if (childAt != null) {
            view.s(childAt)
            childAt.clearAnimation()
        }
        view.removeViewAt(index)
    }

    /**
     * Only the call that brings pendingCount down to zero or below goes on. It counts all track
     * groups first and then copies them in wrapper order. For example, wrappers with 2 and 3
     * groups fill slots 0–1 and 2–4 of a 5-slot array. The combined groups are stored before the
     * callback is told the group is prepared.
     */
    fun finishPendingUpdate() {
        val group = delegate as MediaPeriodGroup
        --group.pendingCount
        if (group.pendingCount > 0) {
            return
        }
        var totalTrackFormatCount = 0
        for (mediaPeriodHolder in group.wrappers) {
            mediaPeriodHolder.assertPrepared()
            totalTrackFormatCount += mediaPeriodHolder.trackGroups.length
        }
        val trackGroups = arrayOfNulls<TrackSet>(totalTrackFormatCount)
        var trackGroupArrayIndex = 0
        for (mediaPeriodHolder in group.wrappers) {
            mediaPeriodHolder.assertPrepared()
            val mediaPeriodTrackGrpCount = mediaPeriodHolder.trackGroups.length
            var j = 0
            while (j < mediaPeriodTrackGrpCount) {
                mediaPeriodHolder.assertPrepared()
                trackGroups[trackGroupArrayIndex++] = mediaPeriodHolder.trackGroups.get(j)
                j++
            }
        }
        group.trackGroups = TrackGroups(trackGroups)
        group.callback.onPrepared(group)
    }


    /**
     * The cast requires the source to be a StreamWrapper. The callback is then given the whole
     * group, not the source.
     */
    override fun onRemoveTrack(
        source: LoadingSource
    ) {
        source as StreamWrapper
        val group = delegate as MediaPeriodGroup
        group.callback.onRemoveTrack(group)
    }

    /**
     * Acts only when a last location exists and neither coordinate is exactly 0.0. A failure in
     * the location store is printed and does not stop the view-model update. Any other exception
     * is dropped silently.
     */
    override fun onLocationResult(holder: Any?) {
        val activity = (holder as ActivityRef).activity
        val result = delegate as LocationResult

        try {
            if (result.lastLocation != null &&
                !result.lastLocation!!.latitude.equals(0.0) &&
                !result.lastLocation!!.longitude.equals(0.0)
            ) {
                val param = HashMap<String, String>()
                // Coordinates are passed to the view model as decimal strings under the latitude
                // and longitude keys.
                param["latitude"] = result.lastLocation!!.latitude.toString()
                param["longitude"] = result.lastLocation!!.longitude.toString()

                try {
                    val locationStore = LocationStore.getInstance(activity.applicationContext)
                    locationStore?.updateLocation(result.lastLocation)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val model = activity.getViewModel() as HomeViewModel
                model.viewModelScope.launch {
                    model.updateLocation(param)
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Locks on the class, so all instances share one counter section. Inside a transaction it
     * reads the stored id (0 if missing), stores the next one (wrapping from Int.MAX_VALUE to 0),
     * and returns the value it read.
     */
    fun nextJobSchedulerId(schedulerIdRange: Int): Int {
        synchronized(ItemEventListener::class.java) {
            val database = this.delegate as WorkDatabase
            database.beginTransaction()
            val currentId: Int = try {
                val nextId = database.preferenceDao().getLongValue("next_job_scheduler_id")?.toInt() ?: 0
                val nextJobSchedulerIdValue =
                    if (nextId == Int.MAX_VALUE) {
                        0
                    } else {
                        nextId + 1
                    }
                database.preferenceDao().insertPreference(
                    PreferenceEntry("next_job_scheduler_id", nextJobSchedulerIdValue.toLong())
                )
                database.setTransactionSuccessful()
                nextId
            } finally {
                database.endTransaction()
            }
            // Reset the stored counter when the id falls outside the allowed range
            if (currentId in 0..schedulerIdRange) {
                return currentId
            }
            (this.delegate as WorkDatabase).preferenceDao().insertPreference(
                PreferenceEntry("next_job_scheduler_id", 1L)
            )
            return 0
        }
    }

    /** Decodes a Data Matrix symbol: zxing's datamatrix Decoder (codeword placement, block correction, segment parsing). */
    @Throws(ChecksumError::class, FormatError::class)
    fun decodeMatrix(bits: BitGrid): DecodeResult = DataMatrixDecoder().decode(bits)

    // Reed-Solomon decoding over the field this instance holds: zxing's ReedSolomonDecoder
    @Throws(DecodeFailure::class)
    fun correctErrors(received: IntArray, twoS: Int) = ReedSolomonDecoder(delegate as FiniteField).decode(received, twoS)

    /**
     * level - 1 picks the channel: level 1 is verbose, 2 is error, 4 is info, 5 is warning, and
     * every other level, 3 included, is debug. For error and warning, primary picks the plain
     * channel; otherwise monitored chooses between the monitored and unmonitored variants.
     */
    fun logEvent(
        level: Int,
        str: String,
        args: List<*>,
        primary: Boolean,
        monitored: Boolean
    ) {
        val dispatcher: ServiceComponent = delegate as LogDispatcher
        val service = dispatcher.service as AnalyticsService
        val logger = service.logger
        AnalyticsService.requireStarted(logger)

        val channel = when (level - 1) {
            0 -> logger.verbose
            1 -> if (primary) logger.error else if (!monitored) logger.errorUnmonitored else logger.errorMonitored
            3 -> logger.info
            4 -> if (primary) logger.warning else if (!monitored) logger.warningUnmonitored else logger.warningMonitored
            else -> logger.debug
        }

        // Lists of one to three args use the matching call, and the three-argument form takes the
        // message first. Empty or longer lists log only the message and drop the args.
        when (args.size) {
            1 -> channel.logOne(args[0], str)
            2 -> channel.logTwo(args[0], args[1], str)
            3 -> channel.logThree(str, args[0], args[1], args[2])
            else -> {
                channel.log(str)
            }
        }
    }

    /**
     * Requires the scheduler thread. It stores anything only when the service is not enabled and
     * the bundle is not empty. The link is built as a URI whose path is str, or "auto" when str is
     * empty, with one query parameter per bundle key read through getString. It is saved together
     * with the current time, which hasLastRecordedTime and isSessionExpired read.
     */
    fun logUriEvent(
        str: String,
        bundle: Bundle
    ) {
        val service = delegate as AnalyticsService
        val scheduler = service.scheduler
        AnalyticsService.requireStarted(scheduler)
        scheduler.checkOnThread()
        if (!service.isEnabled()) {
            var str2: String? = null
            if (!bundle.isEmpty) {
                val buildUpon = Uri.Builder().path(if (str.isEmpty()) "auto" else str)
                val keySet = bundle.keySet()
                val it: Iterator<String> = keySet.iterator()
                while (true) {
                    if (!it.hasNext()) {
                        break
                    }
                    val next = it.next()
                    buildUpon.appendQueryParameter(next, bundle.getString(next))
                }
                str2 = buildUpon.build().toString()
            }
            if (!TextUtils.isEmpty(str2)) {
                val state = service.persistedState
                AnalyticsService.requireReady(state)
                state.linkUri.setValue(str2)
                AnalyticsService.requireReady(state)
                val currentTimeMillis = System.currentTimeMillis()
                state.linkTimestamp.setTime(currentTimeMillis)
            }
        }
    }

    companion object {

        @JvmStatic
        fun lengthFieldSize(length: Int): Int {
            if (length < 128) {
                return 1
            }
            var value = length
            var size = 2
            while (true) {
                value = value ushr 8
                if (value == 0) {
                    return size
                }
                size++
            }
        }

        @JvmStatic
        fun encodedLength(length: Int, withTag: Boolean): Int {
            return lengthFieldSize(length) + (if (withTag) 1 else 0) + length
        }

        @JvmStatic
        fun tagFieldSize(tagNo: Int): Int {
            if (tagNo < 31) {
                return 1
            }
            var value = tagNo
            var size = 2
            while (true) {
                value = value ushr 7
                if (value == 0) {
                    return size
                }
                size++
            }
        }
    }
}
