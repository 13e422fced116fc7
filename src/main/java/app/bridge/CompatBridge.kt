/*
 * Implements many media, task, caching, module-selection and image-loading callback interfaces in
 * one class, and most of them return fixed results or do nothing; the `type` field only changes
 * what `createCollection` builds. The companion holds process-wide flags and cached reflection
 * handles for the view helpers, so each newer API is tried until it fails once and then falls back
 * for good. It also keeps a linked list of timeouts sorted by due time: `scheduleTimeout` inserts
 * into it and `awaitTimeout` removes the earliest expired entry. Separate static helpers cache a
 * profile, upload crash reports and create codecs.
 */
package app.bridge

import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import app.tasks.TaskServiceCallbacks
import app.dispatch3.CombinedResult
import app.dispatch3.DispatchResult
import app.dispatch3.TaskResult
import app.config.BooleanCallback
import app.config.Constants
import app.home.HomeActivityRef
import app.sorting.SwitchComparator
import app.binding.IncludeMap
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.IVersions
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult
import timeout.TimeoutNode as AsyncTimeout
import timeout.GmsThread
import metadata.ByteBufferDataSource
import metadata.MetadataDataSource
import cachecontrol.CacheController
import cachecontrol.RawPostData
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import androidx.media3.exoplayer.drm.DrmSessionManager.DrmSessionReference
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.ErrorStateDrmSession
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.InstrumentData.Builder as InstrumentDataBuilder
import progress.ProgressListener
import fileutil.FileUtils
import androidx.media3.session.MediaSession.ControllerInfo
import launcher.ServiceLauncher
import crashfiles.CrashFileFilter
import com.facebook.internal.Utility
import viewcompat.ViewAlphaCompat
import viewcompat.ViewMatrixCompat
import com.facebook.internal.instrument.InstrumentData
import crashupload.CrashUploadCallback
import pending.PendingState
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.Configuration as CodecConfig
import codec.CodecSession
import codec.MediaCallback
import com.google.common.util.concurrent.Futures
import com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.bumptech.glide.manager.Lifecycle
import com.facebook.ProfileManager
import fbauth.SessionCallback
import collectionutil.CollectionUtils
import androidx.media3.common.MediaItem
import profile.ProfileLoader
import analytics.AnalyticsSink
import taskrunner.TaskRunner
import androidx.media3.exoplayer.analytics.PlayerId
import prefs.Prefs
import androidx.media3.common.util.TraceUtil
import kotlin.coroutines.CoroutineContext.Key as CoroutineKey

import android.content.Context
import android.media.MediaCodec
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Looper

import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.TreeSet
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

class CompatBridge(val type : Int) : TaskServiceCallbacks, MetadataDataSource, CacheController, SessionCallback, VersionPolicy, DrmSessionManager, ProgressListener, CoroutineKey<kotlin.coroutines.CoroutineContext.Element>, RequestManagerFactory, MediaCallback, ProfileLoader, AnalyticsSink, TaskRunner, ServiceLauncher, BooleanCallback {
	/**
	 * Boolean-constructed instances get type 29, which `createCollection` handles with its `else`
	 * branch.
	 */
	constructor(flag: Boolean) : this(29)

	/**
	 * Context-constructed instances get type 2, which also falls to the `else` branch of
	 * `createCollection`.
	 */
	constructor(context: Context) : this(2) {
		val wifiManager = context.applicationContext.getSystemService("wifi") as WifiManager
	}

	override fun handleServiceEvent(
		componentName: android.content.ComponentName,
		s: String
	): kotlin.Boolean {
		return false
	}

	override fun onDestroy() {

	}

	override fun onStop() {

	}

	override fun onPause() {

	}

	override fun isTaskSupported(task: com.google.android.gms.gcm.OneoffTask): kotlin.Boolean {
		return false
	}

	override fun prepare() {

	}

	override fun release() {

	}

	override fun getCryptoType(format: androidx.media3.common.Format): kotlin.Int {
		// Any format with DRM init data reports 1, and clear content reports 0.
		return if (format.drmInitData != null) 1 else 0
	}

	override fun acquireSession(
		listener: EventDispatcher?,
		format: androidx.media3.common.Format
	): DrmSession? {
		// Clear content needs no session, so null is returned.
		if (format.drmInitData == null) {
			return null
		}

		// DRM content never gets a working session: the returned session is already in an error
		// state, wrapping `UnsupportedDrmException(1)` with error code 6001.
		return ErrorStateDrmSession(DrmSessionException(UnsupportedDrmException(1), 6001))
	}

	override fun preacquireSession(listener: EventDispatcher?, format: androidx.media3.common.Format): DrmSessionReference {
		return DrmSessionReference.EMPTY
	}

	override fun onResult(value: Boolean) {
		
	}

	override fun clearCache() {
		
	}

	override fun handleResult(result: Any){
		val controller = result as HomeActivityRef
	}

	override fun setDataSourceBuffer(
		retriever: android.media.MediaMetadataRetriever,
		data: Any
	) {
		val buffer = data as ByteBuffer
		retriever.setDataSource(ByteBufferDataSource(buffer))
	}

	override fun refreshToken(
		player: MediaSession,
		adapter: ControllerInfo
	): DispatchResult {
		// This always completes immediately with SessionResult(-6).
		return Futures.immediateFuture(SessionResult(-6))
	}

	override fun refreshFromBundle(
		player: MediaSession,
		state: SessionCommand,
		bundle: Bundle,
	): DispatchResult {
		// Custom commands get the same immediate -6 result as `refreshToken`.
		return Futures.immediateFuture(SessionResult(-6))
	}

	/**
	 * Succeeds only when every item has a `localConfiguration`; an empty list also succeeds at
	 * once with the same list.
	 */
	fun combineTasks(results: List<*>): CombinedResult {
		for (task in results as List<MediaItem>) {
			// The first item without `localConfiguration` stops the loop and yields a failed
			// result.
			if (task.localConfiguration != null) continue

			val failed = TaskResult()
			failed.setException(UnsupportedOperationException())
			return failed
		}

		return Futures.immediateFuture(results)
	}

	override fun selectModule(
		context: Context,
		service: String,
		checker: IVersions
	): SelectionResult {
		// The checker's two answers are stored on the result before a selection is made.
		val info = SelectionResult()
		val local = checker.zza(context, service)
		info.localVersion = local

		val remote = checker.zzb(context, service, true)
		info.remoteVersion = remote

		// When both versions are 0, selection 0 is returned.
		if (local == 0 && remote == 0) {
			info.selection = 0
			return info
		}

		// Ties favour local: local 3 and remote 3 give -1, while local 3 and remote 5 give 1.
		info.selection = if (local >= remote) -1 else 1
		return info
	}

	fun setAnimationMatrix(
		view: android.view.View,
		matrix: android.graphics.Matrix
	) {
		// The flag lives in the companion, so one `NoSuchMethodError` turns the call into a no-op
		// for every instance afterwards.
		if (animationMatrixSupported) {
			try {
				ViewMatrixCompat.setAnimationMatrix(view, matrix)
			}

			catch (e: NoSuchMethodError) {
				animationMatrixSupported = false
			}
		}
	}

	/**
	 * Shares `alphaApiSupported` with `setViewAlpha`, so a failure in either one moves both to
	 * plain `View.alpha`.
	 */
	fun getViewAlpha(view: android.view.View): Float {
		if (alphaApiSupported) {
			try {
				return ViewAlphaCompat.getTransitionAlpha(view)
			} catch (e: NoSuchMethodError) {
				alphaApiSupported = false
			}
		}

		return view.alpha
	}

	fun setViewFlags(view: android.view.View, flags: Int) {
		// The field lookup runs once per process; the resolved flag is set even when the field is
		// missing, so the lookup is not retried.
		if (!viewFlagsResolved) {
			try {
				val field = android.view.View::class.java.getDeclaredField("mViewFlags")
				viewFlagsField = field
				field.isAccessible = true
			} catch (e: NoSuchFieldException) {
				
			}

			viewFlagsResolved = true
		}

		val field = viewFlagsField
		// A missing field or a failed access leaves the view unchanged.
		if (field != null) {
			try {
				val prev = field.getInt(view)
				// clears bits 2 and 3 before applying the new flags
				field.setInt(view, (prev and -13) or flags)
			} catch (e: IllegalAccessException) {
				
			}
		}
	}

	fun setViewFrame(
		view: android.view.View,
		left: Int,
		top: Int,
		right: Int,
		bottom: Int
	) {
		// The lookup runs once, as in `setViewFlags`; a missing method leaves `setFrameMethod`
		// null and makes later calls no-ops.
		if (!setFrameResolved) {
			try {
				val setFrameMethod = android.view.View::class.java.getDeclaredMethod(
					"setFrame",
					Int::class.javaPrimitiveType,
					Int::class.javaPrimitiveType,
					Int::class.javaPrimitiveType,
					Int::class.javaPrimitiveType
				)

				CompatBridge.setFrameMethod = setFrameMethod
				setFrameMethod.isAccessible = true
			}

			catch (e: NoSuchMethodException) {

			}

			setFrameResolved = true
		}

		val method = setFrameMethod
		if (method != null) {
			try {
				method.invoke(view, left, top, right, bottom)
			} catch (e: IllegalAccessException) {

			} catch (e: InvocationTargetException) {
				// Exceptions thrown inside `setFrame` are rethrown unchecked with their original
				// cause, while access failures are ignored.
				throw RuntimeException(e.cause)
			}
		}
	}

	fun setTransformMatrix(
		view: android.view.View,
		matrix: android.graphics.Matrix
	) {
		// After the first `NoSuchMethodError`, the flag makes this a permanent no-op.
		if (transformMatrixSupported) {
			try {
				ViewMatrixCompat.setTransformMatrix(view, matrix)
			}

			catch (e: NoSuchMethodError) {
				transformMatrixSupported = false
			}
		}
	}

	fun setViewAlpha(view: android.view.View, alpha: Float) {
		if (alphaApiSupported) {
			try {
				// Returning here skips the plain-alpha fallback below.
				ViewAlphaCompat.setTransitionAlpha(view, alpha)
				return
			}

			catch (e: NoSuchMethodError) {
				alphaApiSupported = false
			}
		}

		view.alpha = alpha.toFloat()
	}

	override fun setPlayer(looper: Looper, callback: PlayerId) {
		
	}

	override fun flushPending() {
		// The outer lock makes concurrent callers run one at a time, so only the first one records
		// `flushedAt`.
		synchronized(PendingState.lock) {
			synchronized(PendingState.flagLock) {
				// Once `flushed` is true, later calls return without reading the clock.
				if (PendingState.flushed) {
					return
				}
			}

			val elapsed = PendingState.elapsedTime()

			// Both fields are written under `flagLock` together, so a reader holding that lock
			// sees `flushed` and `flushedAt` as a matching pair.
			synchronized(PendingState.flagLock) {
				PendingState.flushedAt = elapsed
				PendingState.flushed = true
			}

			return
		}
	}

	override fun createList(): Any {
		return ArrayList<Any>()
	}

	override fun getExtendSsoTokenName(): String? {
		return "fb_extend_sso_token"
	}

	override fun getAccessTokenPath(): String? {
		return "oauth/access_token"
	}

	override fun createCollection(): Any {
		// Type 7 gives a sorted set, type 8 gives a concurrent sorted map, and every other type
		// gives `RawPostData(true)`.
		return when (type) {
			7 -> TreeSet<Any>()
			8 -> ConcurrentSkipListMap<Any, Any>()
			else -> RawPostData(true)
		}
	}

	override fun build(
		glide: com.bumptech.glide.Glide,
		slot: Lifecycle,
		handle: RequestManagerTreeNode,
		ctx: Context
	): com.bumptech.glide.RequestManager {
		return com.bumptech.glide.RequestManager(glide, slot, handle, ctx)
	}

	override fun openCodec(config: CodecConfig): CodecSession {
		var codec: MediaCodec? = null
		try {
			// `createCodec` can throw `IOException` before `codec` is assigned; in that case there
			// is nothing to release.
			codec = createCodec(config)
			TraceUtil.beginSection("configureCodec")
			codec.configure(config.mediaFormat, config.surface, config.crypto, 0)
			TraceUtil.endSection()
			TraceUtil.beginSection("startCodec")
			codec.start()
			TraceUtil.endSection()
			return IncludeMap(codec)
		} catch (e: java.lang.Exception) {
			// If configure or start fails, the half-built codec is released before rethrowing, so
			// the native codec is not leaked.
			if (codec != null) {
				codec.release()
			}

			throw e
		}
	}

	companion object {
		/**
		 * Read and written by both alpha helpers; once false, it stays false for the rest of the
		 * process.
		 */
		@JvmField
		var alphaApiSupported = true
		@JvmField
		var setFrameMethod: Method? = null
		@JvmField
		var setFrameResolved = false
		@JvmField
		var viewFlagsField: Field? = null
		@JvmField
		var viewFlagsResolved = false
		@JvmField
		var animationMatrixSupported = true
		@JvmField
		var transformMatrixSupported = true
		/**
		 * Shared static slot for a `CompatBridge`; this class itself never assigns it.
		 */
		@JvmField
		var instance: CompatBridge? = null

		@JvmStatic
		fun cacheFacebookProfile(profileJson: JSONObject?) {
			// A null JSON object leaves the current profile untouched.
			if (profileJson == null) {
				return
			}

			val profileId = profileJson.optString("id")
			if (profileId == null) {
				return
			}

			val linkUriString = profileJson.optString("link")
			// Unlike `link`, the picture key uses a null fallback, so the picture URI is parsed
			// only when the key is present.
			val pictureUriString = profileJson.optString("profile_picture", null)
			val facebookProfile = com.facebook.Profile(
				profileId,
				profileJson.optString("first_name"),
				profileJson.optString("middle_name"),
				profileJson.optString("last_name"),
				profileJson.optString("name"),
				if (linkUriString != null) android.net.Uri.parse(linkUriString) else null,
				if (pictureUriString != null) android.net.Uri.parse(pictureUriString) else null
			)

			// The profile is stored through the shared ProfileManager instance.
			ProfileManager.getInstance().currentProfile = facebookProfile
		}

		@JvmStatic
		fun buildChunkKey(context: Context): String {
			val constants = Constants.values

			// The key is the fixed prefix followed by whatever `Prefs.getString` returns for
			// `LoginPref`/`email`.
			return "exampleappchunk" +
				Prefs.getString(
					0,
					context,
					"LoginPref",
					"email",
					""
				)
		}

		@JvmStatic
		fun sendCrashReports() {
			// No files are read or sent while data processing is restricted.
			if (Utility.isDataProcessingRestricted) {
				return
			}

			val folder = InstrumentUtility.getInstrumentReportDir()
			// A null report directory gives an empty array, so the upload still runs with an empty
			// batch.
			val folderFiles: Array<File> = folder?.listFiles(CrashFileFilter(1)) ?: arrayOf()
			val fileList: MutableList<File> = folderFiles.toMutableList()
			val mapped: ArrayList<InstrumentData> = arrayListOf()

			for (file in fileList) {
				val report = InstrumentDataBuilder.load(file)
				mapped.add(report)
			}

			val validReports = mutableListOf<InstrumentData>().apply {
				for (r in mapped) {
					if (r.isValid) {
						add(r)
					}
				}
			}
			// Only reports that are valid are sorted; the order comes from `SwitchComparator(18)`.
			val sorted = CollectionUtils.sortedWith(
				validReports,
				SwitchComparator(18)
			)
			val reportArray = JSONArray()
			// The bound is capped at 5, so 8 valid reports still give a bound of 5, while 3
			// reports give 3.
			val batchCount = FileUtils.range(
				0,
				minOf(sorted.size, 5)
			).iterator()

			while (batchCount.hasNext()) {
				reportArray.put(
					sorted[batchCount.nextInt()]
				)
			}

			// The callback receives the whole sorted list, not just the batch put into
			// `reportArray`.
			InstrumentUtility.sendReports(
				"crash_reports",
				reportArray,
				CrashUploadCallback(
					1,
					sorted
				)
			)
		}

		@JvmStatic
		fun scheduleTimeout(
			timeout: AsyncTimeout,
			timeoutNanos: Long,
			hasDeadline: Boolean
		) {
			val lock = AsyncTimeout.lock
			var t: AsyncTimeout?

			if (AsyncTimeout.head == null) {
				AsyncTimeout.head = AsyncTimeout()
				val watchdog = GmsThread("Okio Watchdog")
				watchdog.isDaemon = true
				watchdog.start()
			}

			val now = System.nanoTime()

			// The earlier of the two limits wins: with `timeoutNanos` 5000 and 3000 ns left until
			// the deadline, `timeoutAt` is now+3000.
			timeout.timeoutAt =
				if (timeoutNanos != 0L && hasDeadline) {
					minOf(timeoutNanos, timeout.deadlineNanoTime() - now) + now
				} else if (timeoutNanos != 0L) {
					timeoutNanos + now
				} else if (hasDeadline) {
					timeout.deadlineNanoTime()
				} else {
					// Calling this with neither a timeout nor a deadline is treated as an
					// impossible state.
					throw AssertionError()
				}

			val remainingNanos = timeout.timeoutAt - now

			t = AsyncTimeout.head

			while (true) {
				val next = t!!.next
				// Entries are kept in ascending due order; the strict `<` puts a new entry after
				// existing entries with the same due time.
				if (next == null || remainingNanos < next.timeoutAt - now) {
					break
				}
				t = next
			}

			timeout.next = t!!.next
			t!!.next = timeout

			// Inserting directly after the head means the earliest due time changed, so any waiter
			// is woken to recompute its wait.
			if (t === AsyncTimeout.head) {
				AsyncTimeout.condition.signal()  // notify the static condition variable
			}
		}

		@JvmStatic
		@Throws(InterruptedException::class)
		fun awaitTimeout(): AsyncTimeout? {
			val head = AsyncTimeout.head
			var node = head!!.next

			// With an empty list this waits one idle period; returning `head` means it stayed
			// empty the whole time, while null means the caller should loop again.
			if (node == null) {
				val now = System.nanoTime()
				AsyncTimeout.condition.await(AsyncTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS)
				val stillEmpty = AsyncTimeout.head!!.next == null
				return if (stillEmpty && System.nanoTime() - now >= AsyncTimeout.idleTimeoutNanos) {
					AsyncTimeout.head
				} else {
					null
				}
			}

			val waitNanos = node.timeoutAt - System.nanoTime()
			// If the first entry is not yet due, this waits for up to the remaining time and
			// returns null, so the caller re-checks the list afterwards.
			return if (waitNanos > 0L) {
				AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
				null
			} else {
				// The expired entry is unlinked from the front, marked with state 2 and handed to
				// the caller.
				AsyncTimeout.head!!.next = node.next
				node.next = null
				node.state = 2
				node
			}
		}

		@JvmStatic
		@Throws(IOException::class)
		fun createCodec(config: CodecConfig): MediaCodec {
			val codecName = config.codecInfo.name
			// The trace section covers only codec creation by name; configure and start are traced
			// separately in `openCodec`.
			TraceUtil.beginSection("createCodec:$codecName")
			val codec = MediaCodec.createByCodecName(codecName)
			TraceUtil.endSection()
			return codec
		}
	}
}
