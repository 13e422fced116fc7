/*
 * Wraps a single `target` object and implements many unrelated callback interfaces by casting that
 * target to whatever each callback needs: a MediaCodec for input queueing, a LayoutManager for
 * child bounds, a RecyclerView for item animations, a HashMap of SessionEventStore for app-event
 * sessions, an InputStream for AFM font-metrics parsing, and more. The constructor that was used
 * fixes the target's type and records a matching number in `kind`. A method called on an instance
 * built with a different constructor fails with ClassCastException at its cast. onItemAction and
 * toString branch on `kind` to choose among targets. The AFM methods share the stream position in
 * target, so parseFontMetrics must drive the read helpers in file order.
 */
package app.core2

import app.tasks.BrowserService
import app.tasks.ChildInfo
import app.tasks.ChildOptions
import app.tasks.LoadTaskInfo
import app.tasks.SampleInfo
import app.tasks.SourceEvents
import app.tasks.TrackInfo
import app.binding.IncludeMap
import app.binding.PlayerBinding2 as PlayerBinding
import app.analytics.EventTracker as Analytics
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.codec.InputQueue
import app.common.ContextBound
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo as ItemBounds
import app.common.Record
import app.common.RecordTable
import app.common.ViewKindHolder
import app.compat.Platform
import com.google.android.gms.tasks.TaskCompletionSource
import androidx.media3.decoder.CryptoInfo
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassEntry
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.AccessTokenAppIdPair as AppTokenKey
import app.events.PendingEvents
import app.events.SessionEventStore
import com.facebook.internal.AttributionIdentifiers
import com.tom_roush.fontbox.afm.FontMetrics as AfmMetrics
import com.tom_roush.fontbox.afm.CharMetric as GlyphMetric
import app.formats.FormatData
import com.google.android.gms.common.api.internal.RemoteCall
import app.geoapi.ApiRequest
import app.geoclient.LocationClient
import app.geoclient.ParcelReader
import com.google.android.gms.common.util.ArrayUtils
import com.tom_roush.fontbox.util.BoundingBox
import app.georequest.LastLocationCall
import app.georequest.LocationFeatures
import app.geoservice.ServiceBroker
import com.tom_roush.fontbox.afm.Ligature
import javax.inject.Provider
import app.insets.InsetsControl
import com.google.gson.Gson
import app.notifications.NotificationRouter as LessonLauncher
import app.mock.LessonDetailFragment as LessonListFragment
import app.list.BoundsCallback
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.RecyclerView.LayoutParams as ItemLayoutParams
import androidx.recyclerview.widget.DefaultItemAnimator
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.util.LruCache
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import app.parse.RecordLookup
import app.playback.ChildrenCallback
import app.playback.TaggedTask
import androidx.core.util.Pools.SimplePool
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import app.queue.ItemQueue
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass as JavaClassRef
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import androidx.fragment.app.Fragment
import app.screens.ScreenHook
import com.facebook.FacebookSdk
import androidx.media3.exoplayer.dash.manifest.RangedUri
import app.services.ServiceHandle
import app.state.StateStore
import app.store.QuerySource
import app.stream.ErrorCheck
import app.stream.LoaderState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.tests.SectionListFragment
import androidx.media3.exoplayer.dash.DashSegmentIndex
import app.config.DialogHelper as PlanGate
import app.config.ViewActions
import androidx.viewbinding.ViewBinding

import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.Cursor
import android.location.Location
import android.media.MediaCodec
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.addAnimatingHolder
import androidx.recyclerview.widget.isRemoved
import androidx.recyclerview.widget.postAnimations
import androidx.recyclerview.widget.unscrapHolder
import androidx.recyclerview.widget.RecyclerView.LayoutManager

import `in`.quaralix.prep.ui.component.lesson.LessonWebViewActivity
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.VideoActivity
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel

import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.StringTokenizer

import org.json.JSONObject

class TaggedHolder : ViewActions, ModelLoaderFactory<Int, Uri>, SourceEvents, RecordLookup, InputQueue, ViewBinding,
    ErrorCheck, BoundsCallback, ScreenHook, Provider<Any>, QuerySource, ChildrenCallback, DashSegmentIndex,
    RemoteCall<Any, Any> {

    /** Selects what [target] holds and which branch the shared callbacks take. */
    @JvmField
    val kind: Int

    /**
     * The object every method casts to its own expected type. It is mutable, and getInstance
     * replaces it after construction, so a method sees whatever target is current when it is
     * called.
     */
    @JvmField
    var target: Any? = null

    /**
     * General form: stores any target with any kind and does no checking, so the caller must keep
     * the two consistent with the methods it will call.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 1 wraps the context in a ContextBound.
     */
    constructor(context: Context) {
        kind = 1
        val bound = ContextBound(context)
        target = bound
    }

    /**
     * Kind 26 on every API level. From API 30 the view goes into an InsetsControl with its view
     * field set; below API 30 a ViewKindHolder is used instead, so code reading target for kind 26
     * must handle both types.
     */
    constructor(view: View) {
        kind = 26
        if (Build.VERSION.SDK_INT >= 30) {
            val control = InsetsControl(view, 21)
            control.view = view
            target = control
        } else {
            target = ViewKindHolder(view, 21)
        }
    }

    /**
     * Also kind 26, but always an InsetsControl with no view and the given controller set,
     * whatever the API level.
     */
    constructor(controller: WindowInsetsController) {
        kind = 26
        val control = InsetsControl(null, 21)
        control.controller = controller
        target = control
    }

    /**
     * Builds an empty container for kinds 3, 15, 16, 22, 24 and 28. Any other kind leaves target
     * null until a caller assigns it, which is how getInstance fills in kind 0. The HashMap of
     * kind 15 is the session map that the event methods below cast to.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> target = LruCache<Any?, Any?>(500L)
            15 -> target = HashMap<Any?, Any?>()
            16 -> target = SimplePool<Any>(5)
            22 -> target = ArrayList<Any?>()
            24 -> target = StateStore()
            28 -> {
                val set = HashSet<Any?>()
                target = set
            }
            else -> {
            }
        }
    }

    /**
     * Kind 29. From API 25 the three values go into InputContentInfoCompat; earlier levels hold
     * them in an IncludeMap instead.
     */
    constructor(uri: Uri, clipDescription: ClipDescription, linkUri: Uri) {
        kind = 29
        if (Build.VERSION.SDK_INT >= 25) {
            target = InputContentInfoCompat(uri, clipDescription, linkUri)
        } else {
            target = IncludeMap(uri, clipDescription, linkUri, 20)
        }
    }

    /**
     * Kind 23. The client may be null when no provider answers the URI; queryContent and close
     * both handle a null target.
     */
    constructor(context: Context, uri: Uri) {
        kind = 23
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    /**
     * Kind 9. The buffer is big-endian and its limit is size, so reads stop at size rather than at
     * data.size. A size larger than data.size makes limit throw IllegalArgumentException. The
     * limit call goes through Buffer and its result is cast back to ByteBuffer.
     */
    constructor(data: ByteArray, size: Int) {
        kind = 9
        target = (ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(size) as ByteBuffer
    }

    override fun onTrackSelected(i: Int, p1: TrackInfo?) {

    }

    override fun onSourceChanged(i: Int, p1: LoadTaskInfo, p2: Boolean, p3: Boolean, i1: Int) {
    }

    @Throws(EOFException::class)
    override fun getRecord(p0: String?): Record? {
        // Ignores the key and always returns record 0 of the RecordTable target; any EOFException
        // from the table passes through to the caller.
        return (target as RecordTable).recordAt(0)
    }

    override fun getRoot(): View {
        // Holds for the instance made by inflate, whose target is the inflated ConstraintLayout.
        return target as ConstraintLayout
    }

    override fun flush() {
        // do nothing
    }

    @Synchronized
    fun flushEvents(appEvents: PendingEvents) {
        // When CrashShieldHandler marks the store as crashing, the entry set is never read and
        // stays null.
        val blocked = CrashShieldHandler.isObjectCrashing(appEvents)
        var entries: Set<Map.Entry<AppTokenKey, List<com.facebook.appevents.AppEvent>>>? = null
        if (!blocked) {
            try {
                entries = appEvents.eventMap.entries
            } catch (throwable: Throwable) {
                CrashShieldHandler.handleThrowable(throwable, appEvents)
            }
        }
        // For each token and app pair, the pair's session is found or created and each pending
        // event is appended to it. A pair whose session cannot be created (getOrCreateSession
        // returns null) has its events skipped.
        for ((accessTokenAppIdPair, value) in entries!!) {
            val appSession = getOrCreateSession(accessTokenAppIdPair)
            if (appSession != null) {
                for (event in value) {
                    appSession.add(event)
                }
            }
        }
    }

    @Synchronized
    fun getSession(accessTokenAppIdPair: AppTokenKey): SessionEventStore? {
        // Returns null for an unknown pair; unlike getOrCreateSession it never creates a session.
        return (target as HashMap<*, *>)[accessTokenAppIdPair] as SessionEventStore?
    }

    @Synchronized
    fun getEventCount(): Int {
        var count = 0
        // Sums count() over every stored session, e.g. sessions holding 3 and 5 events give 8.
        for (session in (target as HashMap<*, *>).values) {
            count += (session as SessionEventStore).count()
        }
        return count
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun getOrCreateSession(accessTokenAppIdPair: AppTokenKey): SessionEventStore? {
        val sessions = target as HashMap<AppTokenKey, SessionEventStore>
        var appSession = sessions[accessTokenAppIdPair]
        // A session is only made when attribution identifiers are available; otherwise null is
        // returned and nothing is put in the map, so the next call tries again.
        if (appSession == null) {
            val context = FacebookSdk.getApplicationContext()
            val identifiers = AttributionIdentifiers.getAttributionIdentifiers(context)
            if (identifiers != null) {
                appSession = SessionEventStore(identifiers, AppEventsLogger.getAnonymousAppDeviceGUID(context))
            }
        }
        if (appSession == null) {
            return null
        }
        // Writing back is harmless for a session already present and stores a newly created one,
        // so later calls for the same pair reuse it.
        sessions[accessTokenAppIdPair] = appSession
        return appSession
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun keys(): Set<AppTokenKey> {
        // Returns the map's live key view, so later changes to the map show through it.
        return (target as HashMap<AppTokenKey, SessionEventStore>).keys
    }

    override fun throwPendingError() {
        val state = target as LoaderState
        // The loader's own error check runs first and may throw on its own; only if it returns is
        // the stored error rethrown.
        state.loader.checkError()
        val error = state.error
        if (error != null) {
            throw error
        }
    }

    /**
     * The DashSegmentIndex methods describe a single segment: number 0, starting at time 0, count
     * 1, lasting the whole duration passed in as p1, with the RangedUri target as its URL.
     */
    override fun getTimeUs(p0: Long): Long {
        return 0
    }

    override fun getSegmentNum(p0: Long, p1: Long): Long {
        return 0
    }

    override fun getNextSegmentAvailableTimeUs(p0: Long, p1: Long): Long {
        return -9223372036854775807
    }

    override fun getFirstSegmentNum(): Long {
        return 0
    }

    override fun getDurationUs(p0: Long, p1: Long): Long {
        // Returns the second argument unchanged, so the one segment covers all of it, e.g.
        // 10,000,000 in gives 10,000,000 out.
        return p1
    }

    override fun getSegmentCount(p0: Long): Long {
        return 1
    }

    override fun getAvailableSegmentCount(p0: Long, p1: Long): Long {
        return 1
    }

    override fun getFirstAvailableSegmentNum(p0: Long, p1: Long): Long {
        return 0
    }

    override fun getSegmentUrl(p0: Long): RangedUri {
        return target as RangedUri
    }

    override fun onPrepared() {

    }

    override fun onViewAction(p0: View?) {
        val currentKind = kind
    }

    override fun isExplicit(): Boolean {
        return true
    }

    override fun get(): Any {
        // The wrapped Provider's value is cast to ServiceHandle; a null value is turned into the
        // NullPointerException below rather than returned.
        val handle = (target as Provider<*>).get() as ServiceHandle?
        if (handle == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return handle
    }

    override fun notifyChildrenChanged(code: Int, flags: Int, options: ChildOptions?, parentId: String?) {
        val service = target as BrowserService
        // Extras are forwarded only when both options and options.extras are non-null; every other
        // case takes the path below with null extras.
        if (options != null) {
            val extras = options.extras
            if (extras != null) {
                val sdkInt = Platform.sdkInt
                // A null parentId is rejected on both paths before anything is passed to impl.
                if (parentId == null) {
                    throw IllegalArgumentException("parentId cannot be null in notifyChildrenChanged")
                }
                // The order here matters: impl.Q is called directly with the id and extras first,
                // then a TaggedTask of kind 23 carrying the same values is posted to the handler
                // of the BrowserService held in impl.Q, so the posted work runs later on that
                // handler's thread.
                val impl = service.impl
                impl.Q(parentId, extras)
                (impl.Q as BrowserService).handler.post(TaggedTask(23, impl, parentId, extras, false))
                return
            }
        }
        if (parentId == null) {
            throw IllegalArgumentException("parentId cannot be null in notifyChildrenChanged")
        }
        val impl = service.impl
        impl.Q(parentId, null)
        (impl.Q as BrowserService).handler.post(TaggedTask(23, impl, parentId, null, false))
    }

    override fun onItemAction(p0: Int, p1: View?) {
        var index = p0
        when (kind) {
            // Kind 2: a tap on a lesson list. Text lessons keep their status code in column 2,
            // their name in column 0 and their URL in column 3; video lessons keep the status in
            // column 0, the name in column 1 and the URL in column 4.
            2 -> {
                val fragment = target as LessonListFragment
                val isTextLesson = try {
                    val header = fragment.headerText
                    // With a non-blank header, position 0 is the header itself and the tap is
                    // ignored; for example, position 3 then becomes lesson row 2 after the
                    // decrement below.
                    if (header != null && !header.isBlank() && index == 0) {
                        return
                    }
                    val header1 = fragment.headerText
                    // A header row shifts every lesson row down by one
                    if (header1 != null && !header1.isBlank()) {
                        index--
                    }
                    val bundle: BaseBundle? = fragment.arguments
                    // True only when the fragment's "type" argument is exactly "lesson"; missing
                    // arguments count as false.
                    bundle?.getString("type") == "lesson"
                } catch (e: IndexOutOfBoundsException) {
                    return
                }
                val tracker = Analytics
                try {
                    // Any type other than "lesson" ends here: only "video_lesson" opens anything,
                    // and every path through this block returns.
                    if (!isTextLesson) {
                        val bundle: BaseBundle? = fragment.arguments
                        if (bundle?.getString("type") == "video_lesson") {
                            // Only status "AV" or "CO" (case-insensitive) lets the video open;
                            // "UP" shows the upgrade dialog when PlanGate has an instance, and any
                            // other status returns without action.
                            if (!"AV".equals(fragment.lessonRows[index][0], ignoreCase = true)
                                && !"CO".equals(fragment.lessonRows[index][0], ignoreCase = true)
                            ) {
                                if ("UP".equals(fragment.lessonRows[index][0], ignoreCase = true)) {
                                    if (PlanGate.getInstance() != null) {
                                        PlanGate.showUpgradeDialog(fragment, fragment)
                                    }
                                    return
                                }
                                "CS".equals(fragment.lessonRows[index][0], ignoreCase = true)
                                return
                            }
                            if (tracker.getInstance() != null) {
                                Analytics.logContentEvent(
                                    fragment.requireContext(), "click_" + fragment.lessonRows[index][1],
                                    "click_video_lesson", "user_lesson_view_events"
                                )
                            }
                            fragment.startActivity(
                                Intent(fragment.context, VideoActivity::class.java)
                                    .putExtra("url", fragment.lessonRows[index][4])
                            )
                        }
                        return
                    }
                    // Same status rule as for videos, but read from column 2 of a text lesson row.
                    if (!"AV".equals(fragment.lessonRows[index][2], ignoreCase = true)
                        && !"CO".equals(fragment.lessonRows[index][2], ignoreCase = true)
                    ) {
                        if ("UP".equals(fragment.lessonRows[index][2], ignoreCase = true)) {
                            if (PlanGate.getInstance() != null) {
                                PlanGate.showUpgradeDialog(fragment, fragment)
                            }
                            return
                        }
                        "CS".equals(fragment.lessonRows[index][2], ignoreCase = true)
                        return
                    }
                    if (tracker.getInstance() != null) {
                        val activity = fragment.context!!
                        Analytics.logContentEvent(
                            activity, "click_" + fragment.lessonRows[index][0],
                            "click_text_lesson", "user_lesson_view_events"
                        )
                    }
                    val bundle: BaseBundle? = fragment.arguments
                    bundle?.getString("main_type")
                    // Rows with at most four columns open in LessonWebViewActivity; longer rows
                    // fall through to the notification routing below.
                    if (fragment.lessonRows[index].size <= 4) {
                        val intent = Intent(fragment.context, LessonWebViewActivity::class.java)
                        val bundle1: BaseBundle? = fragment.arguments
                        fragment.startActivity(
                            intent.putExtra("main_type", bundle1?.getString("main_type"))
                                .putExtra("url", fragment.lessonRows[index][3])
                                .putExtra("nameOfOtherText", fragment.lessonRows[index][0])
                        )
                        return
                    }
                } catch (e: IndexOutOfBoundsException) {
                    return
                }
                try {
                    // Column 4 is serialised with Gson, parsed as a JSONObject and handed to the
                    // launcher with the fragment's activity. Any failure in this step is reported
                    // to Crashlytics and printed instead of propagating.
                    val json = Gson().toJson(fragment.lessonRows[index][4], LinkedHashMap::class.java)
                    val launcher = LessonLauncher()
                    val jsonObject = JSONObject(json)
                    launcher.routeNotification(fragment.requireActivity(), jsonObject)
                } catch (e: Exception) {
                    try {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.printStackTrace()
                    } catch (e2: IndexOutOfBoundsException) {
                    }
                }
            }
            // Kind 14: a tab tap in the native player. The pager jumps to the tab without smooth
            // scrolling, the icon adapter highlights the same index, and any exception from
            // refreshControls is ignored.
            14 -> {
                val launchMode = NativeVideoPlayerActivity.launchMode
                val activity = target as NativeVideoPlayerActivity
                (activity.binding as PlayerBinding).pager.setCurrentItem(index, false)
                val adapter = activity.iconAdapter
                if (adapter != null) {
                    adapter.setSelectedPosition(index)
                }
                try {
                    NativeVideoPlayerActivity.refreshControls(activity)
                } catch (e: Exception) {
                }
                // Selecting the ask-doubt tab hides its new-doubt card if it was visible; 0 and 8
                // are View.VISIBLE and View.GONE.
                if (activity.tabIcons[index] == "ic_native_ask_doubt"
                    && (activity.binding as PlayerBinding).cardView.visibility == 0
                ) {
                    (activity.binding as PlayerBinding).cardView.visibility = 8
                    activity.closeDoubtPanel()
                }
            }
            else -> {
                // Any other kind is treated as a section list tap, and nothing happens while the
                // view model reports no questions for the current filter mode.
                val fragment = target as SectionListFragment
                if ((fragment.testViewModel() as TestModuleViewModel).getQuestionCount(fragment.isFiltered()) > 0) {
                    // Tapping the selected row again clears the selection
                    fragment.selectedIndex = if (fragment.selectedIndex == index) -1 else index
                    // The host is told only when the list for the current mode (filtered or all)
                    // is non-empty; the adapter is updated regardless, so selection and highlight
                    // stay in step.
                    if (fragment.isFiltered()) {
                        if (fragment.filteredItems.size > 0) {
                            val host = fragment.sectionHost!!
                            host.onSelectionChanged(fragment.sectionKey, fragment.selectedIndex)
                        }
                    } else if (fragment.allItems.size > 0) {
                        val host = fragment.sectionHost!!
                        host.onSelectionChanged(fragment.sectionKey, fragment.selectedIndex)
                    }
                    val adapter = fragment.sectionAdapter!!
                    adapter.selectedPosition = fragment.selectedIndex
                    adapter.refresh()
                }
            }
        }
    }

    override fun teardown() {

    }

    override fun onStateChanged(p0: Int) {

    }

    override fun build(p0: MultiModelLoaderFactory): ModelLoader<Int, Uri> {
        val defaults = UnitModelLoader.getInstance<Uri>()
        // The loader maps resource ids to Uris using the Resources target, with the unit loader as
        // the one it delegates to.
        val resources = target as Resources
        return ResourceLoader(resources, defaults)
    }

    fun getShortAt(p0: Int): Short {
        val buffer = target as ByteBuffer
        // Checks that at least two bytes are left from p0, counted against remaining(). With
        // position 0 and limit 10, p0 of 8 reads bytes 8 and 9 big-endian; p0 of 9 returns -1. A
        // real stored value of -1 cannot be told apart from that result.
        if (buffer.remaining() - p0 >= 2) {
            return buffer.getShort(p0)
        } else {
            return (-1).toShort()
        }
    }

    override fun queryContent(uri: Uri, strings: Array<String>?, stringsQuery: Array<String>?): Cursor? {

        // A null client, meaning no provider was found for the URI, yields a null cursor.
        val client = target as ContentProviderClient? ?: return null
        return try {
            // Sends the selection "query = ?" with stringsQuery as its arguments and no sort
            // order. A RemoteException from the provider becomes a null result.
            client.query(uri, strings, "query = ?", stringsQuery, null, null)
        } catch (e: RemoteException) {
            null
        }
    }

    override fun setParameters(p0: Bundle?) {
        (target as MediaCodec).setParameters(p0)
    }

    override fun start() {
        // do nothing
    }

    override fun shutdown() {
        // do nothing
    }

    override fun queueSecureInput(
        p0: Int,
        p1: CryptoInfo,
        p2: Long,
        p3: Int
    ) {
        val info = p1.frameworkCryptoInfo
        (target as MediaCodec).queueSecureInputBuffer(p0, 0, info, p2, p3)
    }

    override fun getBottomOf(p0: View): Int {
        // Adds the bottom margin to the decorated bottom, e.g. decorated bottom 120 with margin 8
        // gives 128. The view must carry RecyclerView layout params or the cast fails.
        val layoutParams = p0.layoutParams as ItemLayoutParams
        return (target as LayoutManager).getDecoratedBottom(p0) + layoutParams.bottomMargin
    }

    override fun getTopMarginOf(p0: View): Int {
        val layoutParams = p0.layoutParams as ItemLayoutParams
        // Subtracts the top margin from the decorated top, e.g. decorated top 40 with margin 8
        // gives 32.
        return (target as LayoutManager).getDecoratedTop(p0) - layoutParams.topMargin
    }

    override fun getPaddingStart(): Int {
        val b = target as LayoutManager

        // Returns the layout manager's top padding.
        return b.paddingTop
    }

    override fun getInnerHeight(): Int {
        val b = target as LayoutManager

        // The inner bottom edge: the layout height minus the bottom padding.
        return (b.height - b.paddingBottom)
    }

    override fun getChildAt(p0: Int): View? {
        return (target as LayoutManager).getChildAt(p0)
    }

    override fun onFormatChanged(p0: Int, p1: FormatData) {

    }

    override fun onSampleAvailable(
        p0: Int,
        p1: SampleInfo,
        p2: FormatData,
        p3: Boolean,
        p4: Boolean,
        p5: Int
    ) {

    }


    override fun queueInput(p0: Int, p1: Int, p2: Int, p3: Long) {
        (target as MediaCodec).queueInputBuffer(p0, 0, p1, p3, p2)
    }

    override fun accept(requestLastLocation: Any, taskCompletionSource: Any) {

        val locationClient = requestLastLocation as LocationClient
        val resultSource = taskCompletionSource as TaskCompletionSource<Any?>
        val request: ApiRequest = target as LastLocationCall
        // The extended call also sends the request's id along
        val hasFeature = ArrayUtils.contains(locationClient.availableFeatures(), LocationFeatures.extended)
        val engine = locationClient.engine
        val lastLocation: Location?
        if (hasFeature) {
            // checkConnected runs before the binder is used on both paths, so a disconnected
            // client fails before any parcel is sent.
            val mService = engine.service as ServiceBroker
            (mService.client as LocationClient).checkConnected()
            val binder = mService.binder()
            val obtain = Parcel.obtain()
            obtain.writeInterfaceToken(binder.descriptor)
            obtain.writeString(request.contextId)
            val obtainResponse = binder.transact(obtain, 80)
            // The reply is read as a Location, which may be null, and recycled once read. The
            // result, null included, completes the task.
            lastLocation = ParcelReader.read(obtainResponse, Location.CREATOR) as Location?
            obtainResponse.recycle()
        } else {
            val mService = engine.service as ServiceBroker
            (mService.client as LocationClient).checkConnected()
            val binder = mService.binder()
            val obtain = Parcel.obtain()
            obtain.writeInterfaceToken(binder.descriptor)
            val obtainResponse = binder.transact(obtain, 7)
            lastLocation = ParcelReader.read(obtainResponse, Location.CREATOR) as Location?
            obtainResponse.recycle()
        }
        resultSource.setResult(lastLocation)
    }

    /**
     * Runs the disappearance path: a holder that moved animates to its new place,
     * otherwise it is queued for removal.
     */
    fun animateMove(p0: ViewHolder, p1: ItemBounds, p2: ItemBounds?) {
        // The holder is taken out of the scrap list and registered as animating, and recycling is
        // turned off so the holder stays bound until the animator is done with it.
        val recyclerView = target as RecyclerView

        recyclerView.unscrapHolder(p0)
        recyclerView.addAnimatingHolder(p0)
        p0.setIsRecyclable(false)
        val animator = recyclerView.itemAnimator as DefaultItemAnimator
        val left: Int = p1.left
        val top: Int = p1.top
        val itemView = p0.itemView
        // A missing post-layout bound means the item's current view position is used as the
        // target.
        val newLeft: Int = if (p2 == null) {
            itemView.left
        } else p2.left
        val newTop: Int = if (p2 == null) {
            itemView.top
        } else p2.top
        // A holder that is not removed and whose left or top changed is laid out at the new place
        // and animated from the old one, e.g. from (0, 100) to (0, 200). A removed holder, or one
        // whose position is unchanged, is animated out with animateRemove.
        val changed: Boolean = if (!p0.isRemoved() && (left != newLeft || top != newTop)) {
            itemView.layout(newLeft, newTop, itemView.width + newLeft, itemView.height + newTop)

            animator.animateMove(p0, left, top, newLeft, newTop)
        } else {
            animator.animateRemove(p0)
        }
        // Animations are posted only when the animator reports it queued one.
        if (changed) {
            recyclerView.postAnimations()
        }

    }

    /**
     * Runs the appearance path: a holder with a changed position animates the move,
     * otherwise it fades in as an addition.
     */
    fun animateAdd(p0: ViewHolder, p1: ItemBounds?, p2: ItemBounds?) {
        val recyclerView = target as RecyclerView
        p0.setIsRecyclable(false)
        val animator = recyclerView.itemAnimator as DefaultItemAnimator
        // A non-null pre-layout bound needs a non-null post bound, or the !! throws. A move is
        // animated only when left or top differ; equal bounds, or no pre bound at all, take the
        // add path.
        val changed: Boolean = if (p1 != null && (p1.left != p2!!.left || p1.top != p2.top)) {
            animator.animateMove(p0, p1.left, p1.top, p2.left, p2.top)
        } else {
            // animateAdd resets the holder, sets alpha 0 and queues it as a pending addition.
            animator.animateAdd(p0)
        }
        if (changed) {
            recyclerView
                .postAnimations()
        }
    }

    private fun onViewAttached(p0: View) {
    }

    private fun onViewDetached(p0: View) {
    }

    private fun onViewRecycled(p0: View) {
    }

    override fun onChildAttached(p0: Int, p1: ChildInfo?) {

    }

    @Throws(IOException::class)
    fun parseFontMetrics(): AfmMetrics {
        // Reads an AFM text stream from the InputStream target. The header key and version come
        // first, then the loop takes one key per pass until EndFontMetrics, which returns the
        // metrics at once.
        val ret = AfmMetrics()
        var metricsRead = false
        val first = readToken()
        if ("StartFontMetrics" != first) {
            throw IOException(
                "Error: The AFM file should start with StartFontMetrics and not '$first'"
            )
        }
        // The version number after StartFontMetrics is read and discarded so the next token is a
        // key.
        readFloat()
        var token: String
        while (true) {
            token = readToken()
            if ("EndFontMetrics" == token) {
                return ret
            }
            // Keys that are not kept are still read, so the stream moves past their values.
            // Line-valued keys use readLine and numeric ones readInt or readFloat; a wrong reader
            // would leave value text to be read as the next key.
            if ("FontName" == token) {
                ret.fontName = readLine()
            } else if ("FullName" == token) {
                readLine()
            } else if ("FamilyName" == token) {
                ret.familyName = readLine()
            } else if ("Weight" == token) {
                readLine()
            } else if ("FontBBox" == token) {
                val bBox = BoundingBox()
                bBox.lowerLeftX = readFloat()
                bBox.lowerLeftY = readFloat()
                bBox.upperRightX = readFloat()
                bBox.upperRightY = readFloat()
                ret.fontBBox = bBox
            } else if ("Version" == token) {
                readLine()
            } else if ("Notice" == token) {
                readLine()
            } else if ("EncodingScheme" == token) {
                ret.encodingScheme = readLine()
            } else if ("MappingScheme" == token) {
                readInt()
            } else if ("EscChar" == token) {
                readInt()
            } else if ("CharacterSet" == token) {
                ret.characterSet = readLine()
            } else if ("Characters" == token) {
                readInt()
            } else if ("IsBaseFont" == token) {
                java.lang.Boolean.parseBoolean(readToken())
            } else if ("VVector" == token) {
                readFloat()
                readFloat()
            } else if ("IsFixedV" == token) {
                java.lang.Boolean.parseBoolean(readToken())
            } else if ("CapHeight" == token) {
                ret.capHeight = readFloat()
            } else if ("XHeight" == token) {
                ret.xHeight = readFloat()
            } else if ("Ascender" == token) {
                ret.ascender = readFloat()
            } else if ("Descender" == token) {
                ret.descender = readFloat()
            } else if ("StdHW" == token) {
                readFloat()
            } else if ("StdVW" == token) {
                readFloat()
            } else if ("Comment" == token) {
                val comment = readLine()
                ret.comments.add(comment)
            } else if ("UnderlinePosition" == token) {
                readFloat()
            } else if ("UnderlineThickness" == token) {
                readFloat()
            } else if ("ItalicAngle" == token) {
                ret.italicAngle = readFloat()
            } else if ("CharWidth" == token) {
                readFloat()
                readFloat()
            } else if ("IsFixedPitch" == token) {
                java.lang.Boolean.parseBoolean(readToken())
            } else if ("StartCharMetrics" == token) {

                // eat the start line
                val count = readInt()
                val chars = ArrayList<GlyphMetric>(
                    count
                )
                for (i in 0 until count) {
                    val next = GlyphMetric()
                    next.ligatures = ArrayList()
                    val metricsLine = this.readLine()
                    // Commands are split on whitespace only, so every value and its semicolon must
                    // be separate tokens, e.g. "C 65 ; WX 600 ; N A ;". Text like "65;" is one
                    // token and fails to parse.
                    val tokenizer = StringTokenizer(metricsLine)
                    try {
                        while (tokenizer.hasMoreTokens()) {
                            val command = tokenizer.nextToken()
                            if ("C" == command) {
                                next.characterCode = tokenizer.nextToken().toInt()
                                expectSemicolon(
                                    tokenizer
                                )
                            } else if ("CH" == command) {
                                // The hex code is written in angle brackets, e.g. "<41>" is
                                // stripped to "41" and parsed base 16 as 65.
                                next.characterCode = tokenizer.nextToken().removePrefix("<").removeSuffix(">").toInt(16)
                                expectSemicolon(
                                    tokenizer
                                )
                            } else if ("WX" == command) {
                                next.wx = tokenizer.nextToken().toFloat()
                                expectSemicolon(
                                    tokenizer
                                )
                            } else if ("W0X" == command) {
                                // Width, vector and bounding-box values other than WX are parsed
                                // and checked but not stored on the glyph.
                                val w0x = tokenizer.nextToken().toFloat()
                                expectSemicolon(
                                    tokenizer
                                )
                            } else if ("W1X" == command) {
                                val w1x = tokenizer.nextToken().toFloat()
                                expectSemicolon(
                                    tokenizer
                                )
                            } else if ("WY" == command) {
                                val wy = tokenizer.nextToken().toFloat()
                                expectSemicolon(
                                    tokenizer
                                )
                            } else if (
                                "W0Y" == command
                            ) {
                                val w0y = tokenizer.nextToken().toFloat()
                                expectSemicolon(
                                    tokenizer
                                )
                            } else if (
                                "W1Y" == command
                            ) {
                                val w1y = tokenizer.nextToken().toFloat()
                                expectSemicolon(
                                    tokenizer
                                )
                            } else if (
                                "W" == command
                            ) {
                                val wx = tokenizer.nextToken().toFloat()
                                val wy = tokenizer.nextToken().toFloat()
                                expectSemicolon(
                                    tokenizer
                                )
                            } else if (
                                "W0" == command
                            ) {
                                val w0x = tokenizer.nextToken().toFloat()
                                val w0y = tokenizer.nextToken().toFloat()
                                expectSemicolon(
                                    tokenizer
                                )
                            } else if (
                                "W1" == command
                            ) {
                                val w1x = tokenizer.nextToken().toFloat()
                                val w1y = tokenizer.nextToken().toFloat()
                                expectSemicolon(
                                    tokenizer
                                )
                            } else if ("VV" == command) {
                                val vvx = tokenizer.nextToken().toFloat()
                                val vvy = tokenizer.nextToken().toFloat()
                                expectSemicolon(
                                    tokenizer
                                )
                            } else if ("N" == command) {
                                next.name = tokenizer.nextToken()
                                expectSemicolon(
                                    tokenizer
                                )
                            } else if ("B" == command) {
                                val llx = tokenizer.nextToken().toFloat()
                                val lly = tokenizer.nextToken().toFloat()
                                val urx = tokenizer.nextToken().toFloat()
                                val ury = tokenizer.nextToken().toFloat()
                                expectSemicolon(
                                    tokenizer
                                )
                            } else if ("L" == command) {
                                val ligature = Ligature()
                                // The two ligature operands are consumed so the semicolon check
                                // lines up, and an empty Ligature is added for each L command.
                                tokenizer.nextToken()
                                tokenizer.nextToken()
                                next.ligatures.add(ligature)
                                expectSemicolon(
                                    tokenizer
                                )
                            } else {
                                throw IOException("Unknown CharMetrics command '$command'")
                            }
                        }
                    } catch (e: NumberFormatException) {
                        // A malformed number in any glyph line is reported as an IOException that
                        // includes the original message.
                        throw IOException("Error: Corrupt AFM document:$e")
                    }
                    chars.add(next)
                }
                val charMetricsEnd = this.readToken()
                // After exactly count glyph lines, the next token must be EndCharMetrics.
                if ("EndCharMetrics" != charMetricsEnd) {
                    throw IOException("Error: Expected 'EndCharMetrics' actual '$charMetricsEnd'")
                }
                ret.charMetrics = chars

                // now lets create the lookup table: setCharMetrics above has built it by name
                metricsRead = true
            } else {
                // An unrecognised key ends the loop. If char metrics were already read the metrics
                // so far are returned; otherwise the IOException below names the key.
                break
            }
        }
        if (!metricsRead) {
            throw IOException("Unknown AFM key '$token'")
        }
        return ret
    }

    /**
     * Reads the rest of the current line, skipping leading whitespace.
     *
     * @return The text up to the end of the line.
     * @throws IOException If there is an error reading from the stream.
     */
    @Throws(IOException::class)
    fun readLine(): String {
        val builtToken = StringBuilder(
            60
        )
        // Leading spaces, tabs, CR and LF are skipped, so after a CRLF ending the leftover LF is
        // skipped here on the next call. The CR or LF that ends the line is consumed, and reading
        // also stops at end of stream.
        val input = target as InputStream?
        var ch: Int = input!!.read()
        while (isWhitespace(ch!!)) {
            ch = input!!.read()
        }
        builtToken.append(ch.toChar())
        ch = input!!.read()
        while (ch != -1 && ch != 0x0D && ch != 0x0A) {
            builtToken.append(ch.toChar())
            ch = input.read()
        }
        return builtToken.toString()
    }

    /**
     * Reads the next whitespace-separated token from the stream.
     *
     * @return The token that was read.
     * @throws IOException If there is an error reading from the stream.
     */
    @Throws(IOException::class)
    fun readToken(): String {
        val builtToken = StringBuilder(
            24
        )
        // Consumes the single whitespace character that ends the token. For "  FontName Times" it
        // returns "FontName", and the stream is left just before "Times".
        val input = target as InputStream?
        var ch: Int = input!!.read()
        while (isWhitespace(ch!!)) {
            ch = input!!.read()
        }
        builtToken.append(ch.toChar())
        ch = input!!.read()
        while (ch != -1 && !isWhitespace(ch)) {
            builtToken.append(ch.toChar())
            ch = input.read()
        }
        return builtToken.toString()
    }

    /**
     * Read an integer from the stream.
     *
     * @return The integer that was read from the stream.
     * @throws IOException If there is an error reading the integer from the stream.
     */
    @Throws(IOException::class)
    fun readInt(): Int {
        val intValue = readToken()
        try {
            // A non-numeric token, e.g. "12a", becomes an IOException carrying the parse error.
            return intValue.toInt()
        } catch (e: NumberFormatException) {
            throw IOException("Error parsing AFM document:$e")
        }
    }

    /**
     * Read an real number from the stream.
     *
     * @return The real number that was read from the stream.
     * @throws IOException If there is an error reading the real number.
     */
    @Throws(IOException::class)
    fun readFloat(): Float {
        var floatValue = ""
        floatValue = readToken()
        // Unlike readInt, a non-numeric token here throws NumberFormatException, which the
        // char-metrics loop turns into an IOException.
        return floatValue.toFloat()
    }

    /**
     * Looks a class up through its declaring class, or else through the package of its name.
     */
    fun findClassDescriptor(classRef: JavaClassRef): ClassEntry? {
        val fqName = classRef.fqName
        val klass = classRef.element
        val declaringClass = klass.declaringClass
        var result: ClassEntry? = null
        // A nested class is resolved through its declaring class, recursively up to the top-level
        // class.
        val outerRef: JavaClassRef? = if (declaringClass != null) {
            JavaClassRef(declaringClass)
        } else {
            null
        }
        if (outerRef != null) {
            val outerDescriptor = findClassDescriptor(outerRef)
            val scope = outerDescriptor?.unsubstitutedInnerClassesScope
            val classifier = scope?.getContributedClassifier(
                Name.identifier(klass.simpleName),
                NoLookupLocation.FROM_JAVA_LOADER
            )
            // Null if the outer class cannot be resolved or the name does not denote a class in
            // its inner-class scope; the package path is not tried for nested classes.
            return if (classifier is ClassEntry) classifier else result
        }
        // A top-level class is searched in the package named by the parent of its fully qualified
        // name. Only the first fragment from the provider is consulted, and fqName must be
        // non-null.
        val parent = fqName!!.parent()
        val fragment = (target as PackageFragmentProvider).getPackageFragments(parent).firstOrNull() as LazyJavaPackageFragment?
        if (fragment != null) {
            // The lookup by Java class is internal to kotlin-reflect; the package's member scope finds it by name.
            result = fragment.getMemberScope().getContributedClassifier(Name.identifier(klass.simpleName), NoLookupLocation.FROM_JAVA_LOADER) as? ClassEntry
        }
        return result
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 19 adds its target fragment to the default text.
            19 -> super.toString() + "{fragment=" + (target as Fragment) + "}"
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var instance: TaggedHolder? = null

        @JvmStatic
        @Throws(IOException::class)
        fun expectSemicolon(tokenizerParam: StringTokenizer) {
            // The command's value must be followed by a separate ";" token; running out of tokens
            // and any other token fail with different messages.
            if (!tokenizerParam.hasMoreTokens()) {
                throw IOException("CharMetrics is missing a semicolon after a command")
            }

            val semicolon = tokenizerParam.nextToken()
            if (";" != semicolon) {
                throw IOException("Error: Expected semicolon in stream actual='$semicolon'")
            }
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): TaggedHolder {
            // Inflates without a parent and without attaching. The root must be a
            // ConstraintLayout, since getRoot casts target back to that type.
            val rootView = inflater.inflate(2131558444, null, false)
            if (rootView == null) {
                throw NullPointerException("rootView")
            }
            return TaggedHolder(rootView as ConstraintLayout, 12)
        }

        /**
         * This will tell if the character is whitespace or not.
         *
         * @return true if the character is whitespace.
         */
        @JvmStatic
        fun isWhitespace(ch: Int): Boolean {
            // Only space, tab, CR and LF count; form feed and end of stream (-1) do not.
            return ch == 0x20 || ch == 0x09 || ch == 0x0D || ch == 0x0A
        }

        /**
         * @return The shared instance, created on first use
         */
        @JvmStatic
        fun getInstance(): TaggedHolder {
            val holder: TaggedHolder
            // Locking on the class object makes concurrent first calls create one instance only.
            // The new instance is kind 0 with an ItemQueue over an empty list as its target.
            synchronized(TaggedHolder::class.java) {
                if (instance == null) {
                    val created = TaggedHolder(0)
                    val list = ArrayList<Any?>()
                    created.target = ItemQueue(list)
                    ArrayList<Any?>()
                    instance = created
                }
                holder = instance!!
            }
            return holder
        }
    }

    override fun close() {

        // Only a content provider client is released, and a null client (no provider for the URI)
        // is skipped.
        if ((target as ContentProviderClient?) != null) {
            (target as ContentProviderClient?)?.release()
        }
    }


}
