/*
 * Holds up to three untyped slots, first, second and third, which each constructor fills for one
 * role. Each method casts the slots back to the types it expects, so a method only works on an
 * instance built for its role. The roles include reading styled attributes, queueing and paging
 * events behind a shared lock, a work-id table, building link requests, posting a push
 * notification, wrapping extractor output, matching document nodes, keeping ranked lists and
 * moving preferences. Some methods also change slots, so later calls see the new values:
 * findFirst, getFont, getDatabase, setAdListener and setRemoteListener.
 */
package app.messaging

import C3.ExecutorConfig
import C3.TaskExecutor
import C6.Utf8Codec
import C7.PushPayload
import D0.EventDatabase
import D3.LockManager
import D6.AnimationCallbackAdapter
import Df.EventRecord
import F8.PreferenceStore
import kotlin.jvm.functions.Function1 as ValueFunction
import H.ExpandedPictureStyle
import H.ExpandedTextStyle
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import I.ColorResources
import I3.TaskWaiter
import J.FontResourceLoader
import J3.DispatchRunnable
import androidx.room.SharedSQLiteStatement as SharedStatement
import K1.SqlDatabase
import androidx.room.RoomSQLiteQuery as SqlQuery
import com.clevertap.android.sdk.StorageHelper
import androidx.sqlite.db.SupportSQLiteStatement as SupportStatement
import Ua.CategorySelectionListener
import V3.CommonUtils
import V8.ChannelHelper
import androidx.media3.extractor.ExtractorOutput as ExtractorSink
import androidx.media3.extractor.SeekMap as SeekPoints
import androidx.media3.extractor.TrackOutput as TrackSink
import X5.FrameCallbackHost
import X6.CursorUtils
import Y1.DbUtils
import Z2.DeviceInfo
import Z2.EventLogger
import Z2.LogSettings
import Z2.StringValueFilter
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.view.Choreographer
import android.view.View
import android.widget.PopupWindow
import androidx.databinding.d_2
import b6.CompletionListener
import b6.TaskImpl
import b6.TaskResult
import b6.TaskSource
import com.amazonaws.ivs.broadcast.s_2
import com.amazonaws.ivs.webrtc.audio.b_2
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.internal.ads.DA
import com.google.android.gms.internal.ads.cc_2
import com.google.android.gms.internal.ads.pj
import com.google.android.gms.internal.ads.uj
import com.google.firebase.messaging.CommonNotificationBuilder
import com.google.firebase.messaging.ImageDownload
import d7.CleanupTask
import d9.AssetExpiryStore
import d9.StateTuple
import f5.AssetCleanupHolder
import app.core2.RemoteCallbackWrapper
import app.core2.RemoteListener
import g7.DynamicLinkClient
import g7.DynamicLinkRequest
import i7.Encoder
import i7.EncoderMissingException
import i7.ValueEncoder
import l7.StreamEncoderContext
import app.config.ItemActionListener
import app.config.PopupHolder
import model.SystemIdDeleteStatement
import model.SystemIdInfo
import model.SystemIdInfoInserter
import mf.MultipartTypes
import app.core3.SerialTaskExecutor
import o.DrawableCacheHolder
import o.FontCallback
import app.cache2.UrlExpiryAction
import og.JsoupElement
import og.JsoupNodeBase
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import p2.TaskRunner
import qg.NodeList
import qg.NodeMatcher
import qg.PathVisitor
import t1.CachedWrapper
import t1.WrapperFactory
import v5.ScheduledTaskMap
import y5.Checks
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Every method casts the slots without checking them. Calling a method on an instance built for
 * another role fails with a ClassCastException or a NullPointerException when it reaches the slot.
 */
class AppComponents : ItemActionListener, TaskRunner, PathVisitor, ExtractorSink, CompletionListener {
    /**
     * Slot whose type depends on the constructor. Examples are a Context for attribute reads, the
     * database for work-id queries, the lock object for the listener methods, or the old
     * preferences for migration.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second slot. Examples are a TypedArray, a LockManager, a request Bundle, a Context or a
     * result list. findFirst overwrites it with its match, and setRemoteListener replaces it.
     */
    @JvmField
    var second: Any? = null

    /**
     * Third slot. Examples are a pooled statement, a matcher, a payload, a cached database or a
     * scratch TypedValue. getDatabase and getFont fill it lazily when it is null.
     */
    @JvmField
    var third: Any? = null

    companion object {
        @JvmField
        var instance: AppComponents? = null

        /**
         * Pairs the Context in first with the TypedArray in second, which is the layout that the
         * color, drawable and font getters read. Call recycle once reading is finished.
         */
        @JvmStatic
        fun obtainStyled(
            context: Context,
            attrs: AttributeSet?,
            attrsArray: IntArray,
            defStyleAttr: Int,
            defStyleRes: Int
        ): AppComponents {
            return AppComponents(
                context, context.obtainStyledAttributes(
                    attrs, attrsArray, defStyleAttr, defStyleRes
                )
            )
        }

        // Reads the "evtData" object of a local in-app event into a map
        @JvmStatic
        fun extractEventData(evt: JSONObject): HashMap<*, *> {
            // Both keys must be present. When either is missing, or evtData is not a JSON object,
            // the result is an empty map rather than null.
            if (evt.has("evtName") && evt.has("evtData")) {
                try {
                    return CommonUtils.jsonToMap(evt.getJSONObject("evtData"))
                } catch (e: JSONException) {
                    e.message
                    val logLevel = LogSettings.level
                }
            }
            return HashMap<Any?, Any?>()
        }
    }

    constructor(variant: Int) {
        // Variant 3 sets two empty read-only lists. Variant 8 sets the three mutable lists that
        // insertRanked reads. Variant 17 sets a multipart boundary, its mixed type and a part
        // list. Variant 26 sets the state list and animation adapter that addState uses. Any other
        // number only puts a plain object in first, which setAdListener and setRemoteListener use
        // as their lock.
        when (variant) {
            3 -> {
                this.first = emptyList<Any?>()
                this.second = emptyList<Any?>()
            }

            8 -> {
                this.first = ArrayList<Any?>()
                this.second = ArrayList<Any?>()
                this.third = ArrayList<Any?>()
            }
            17 -> {
                // A fresh random UUID gives each instance its own boundary. The boundary is kept
                // in UTF-8 encoded form.
                val boundary = UUID.randomUUID().toString()
                this.first = Utf8Codec.encodeUtf8(boundary)
                this.second = MultipartTypes.MIXED
                this.third = ArrayList<Any?>()
            }
            26 -> {
                this.first = ArrayList<Any?>()
                this.second = null
                this.third = AnimationCallbackAdapter(this, 14)
            }
            else -> this.first = Any()
        }
    }

    fun queueEvent(context: Context, event: JSONObject, table: Int) {
        // Takes the event lock from the LockManager in second. That same lock guards
        // fetchQueuedEvents and clearQueues, so a write never overlaps a fetch or a clear.
        val eventLock: Any = (second as LockManager).eventLock
        synchronized(eventLock) {
            // The log lines run only when storeObject returns a positive value. Any other result
            // is passed over silently, with no exception.
            if (getDatabase(context).storeObject(event, table) > 0L) {
                val config = first as CleverTapInstanceConfig
                val logger = config.c()
                val accountId = config.M
                EventLogger.debug("Queued event: $event")
                val verboseLogger = config.c()
                val verboseAccountId = config.M
                EventLogger.verbose("Queued event to DB table " + s_2.H(table) + ": " + event)
            }
        }
    }

    /**
     * Releases the TypedArray in second. None of the attribute getters may be called on this
     * instance afterwards.
     */
    fun recycle() {
        (second as TypedArray).recycle()
    }

    fun removeSystemIdInfo(workSpecId: String?) {
        // Deletes through the pooled statement in third, which first's database shares with other
        // callers. assertNotSuspending runs before any work starts.
        val database = first as SqlDatabase
        database.assertNotSuspending()
        val statement: SharedStatement = third as SystemIdDeleteStatement
        val compiled: SupportStatement = statement.acquire()
        // Binds parameter 1. A null id binds NULL instead of throwing.
        if (workSpecId == null) {
            compiled.bindNull(1)
        } else {
            compiled.bindString(1, workSpecId)
        }
        database.beginTransaction()
        try {
            compiled.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            // The transaction is ended whether or not the update throws. It is kept only if
            // setTransactionSuccessful ran. The compiled statement is always given back, so the
            // next acquire can reuse it.
            database.endTransaction()
            statement.release(compiled)
        }
    }

    fun applyDomainUriPrefix() {
        val matches = "https://links.example".matches(Regex("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$"))
        // The fixed prefix is always stored under domainUriPrefix. The form without the scheme is
        // added under domain only when the prefix matches one of the two host patterns.
        val bundle: BaseBundle = second as Bundle
        // The second pattern is tried only if the first one fails. Both patterns allow an optional
        // https scheme and need at least three lowercase letters or digits before the fixed
        // suffix.
        if (matches || "https://links.example".matches(Regex("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$"))) {
            bundle.putString("domain", "https://links.example".replace("https://", ""))
        }
        bundle.putString("domainUriPrefix", "https://links.example")
    }

    fun setAdListener(adListener: pj?) {
        // Stores the listener in third under the lock in first. If a remote listener is already
        // present, it is wrapped and forwarded now. Otherwise it is only kept, and
        // setRemoteListener forwards it later.
        synchronized(first as Any) {
            this.third = adListener
            val remoteListener = this.second as RemoteListener? ?: return
            try {
                remoteListener.setCallback(RemoteCallbackWrapper(adListener))
            } catch (e: RemoteException) {
                val adsReporter: uj = cc_2.a
            }
        }
    }

    fun getTriggersPrefs(): SharedPreferences? {
        // The name joins the device id and the string in first. For example, device d1 and first
        // a1 give triggers_per_inapp:d1:a1.
        val prefsName =
            "triggers_per_inapp:" + (this.second as DeviceInfo).getDeviceId() + ":" + (this.first as String?)
        // The Context is held weakly. Once it has been collected the method returns null, and
        // getTriggeredCount then reports 0.
        val context = (this.third as WeakReference<Context?>).get() ?: return null
        return StorageHelper.getPreferences(context, prefsName)
    }

    override fun track(id: Int, type: Int): TrackSink {
        val output = this.first as ExtractorSink
        // Only type 3 tracks are wrapped. Every other type goes straight to the wrapped output on
        // each call.
        if (type != 3) {
            return output.track(id, type)
        }
        val wrappers = this.third as SparseArray<CachedWrapper>
        val cached = wrappers.get(id)
        // Each id gets one wrapper, cached in the SparseArray. Repeated calls for the same id
        // return that wrapper instead of asking the output for another track.
        if (cached != null) {
            return cached
        }
        val wrapper = CachedWrapper(output.track(id, type), this.second as WrapperFactory?)
        wrappers.put(id, wrapper)
        return wrapper
    }

    // Keeps the lists ordered by primary, then secondary value
    fun insertRanked(value: String?, primary: Double, secondary: Double) {
        val values = first as ArrayList<String?>
        val secondaries = second as ArrayList<Double>
        val primaries = third as ArrayList<Double>
        var index = 0
        // Scans for the first entry that ranks after the new one. When both keys tie, the new
        // entry goes after existing ones, so equal items keep their insertion order. Example:
        // primaries [1,2] and secondaries [5,5], inserting (2,4): index 0 has 2 > 1 and moves on,
        // index 1 has equal primaries and 4 < 5, so the entry goes at index 1.
        while (index < values.size) {
            val currentPrimary: Double = primaries[index]
            val currentSecondary: Double = secondaries[index]
            if (primary < currentPrimary || currentPrimary == primary && secondary < currentSecondary) {
                break
            }
            index++
        }
        // All three lists are written at the same index, so they stay parallel. second holds
        // secondaries and third holds primaries, the reverse of the parameter order.
        values.add(index, value)
        primaries.add(index, primary)
        secondaries.add(index, secondary)
    }

    fun setRemoteListener(remoteListener: RemoteListener?) {
        // Uses the same lock as setAdListener, then sends any stored ad listener to the new remote
        // side. The nested call takes the lock again, which is allowed because the thread already
        // holds that monitor.
        synchronized(first as Any) {
            this.second = remoteListener
            val adListener = this.third as pj?
            if (adListener != null) {
                this.setAdListener(adListener)
            }
        }
    }

    override fun head(node: JsoupNodeBase, depth: Int) {
        // Pre-order visit that adds each element the matcher in third accepts to the list in
        // second, with first passed as the root. Other node kinds are skipped. tail does nothing,
        // so all the work happens here.
        if (node is JsoupElement) {
            if ((third as NodeMatcher).matches(first as JsoupElement?, node)) {
                (second as NodeList).add(node)
            }
        }
    }

    fun addState(specs: IntArray, animator: ValueAnimator) {
        // Every animator added here reports to the one adapter in third. Tuples are kept in the
        // order they were added. first must be the list that variant 26 creates.
        val tuple = StateTuple(specs, animator)
        animator.addListener(third as AnimationCallbackAdapter)
        (first as ArrayList<StateTuple>).add(tuple)
    }

    fun buildShortLink(): TaskImpl {
        val bundle = second as Bundle
        // A request needs an API key, and either a domain prefix or a full dynamic link. If either
        // rule fails, it throws IllegalArgumentException before the client in first is used.
        if (bundle.getString("apiKey") == null) {
            throw IllegalArgumentException("Missing API key. Set with setApiKey().")
        }
        val client = first as DynamicLinkClient
        val dynamicLink = bundle.getParcelable<Uri>("dynamicLink")
        if (TextUtils.isEmpty(bundle.getString("domainUriPrefix")) && dynamicLink == null) {
            throw IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().")
        }
        // The request is built from the whole bundle, including the nested parameters bundle. It
        // is executed with operation code 1, and the resulting task is returned without waiting.
        val request = DynamicLinkRequest(bundle)
        return client.api.execute(1, request)
    }

    fun cleanupStaleAssets(urls: ArrayList<String>) {
        val currentTimeMillis = System.currentTimeMillis()
        val cleanupHolder = third as AssetCleanupHolder
        // A missing preferences object or a missing timestamp reads as 0. The elapsed time is then
        // very large, so a first run always passes the interval check.
        val preferences = (cleanupHolder.store as PreferenceStore).getPreferences()
        // runs at most once every 14 days
        if (currentTimeMillis - (preferences?.getLong("last_assets_cleanup", 0L) ?: 0L) < 1209600000L) {
            return
        }
        // Used only for membership checks against the stored URLs.
        val activeUrls = urls.associateWith { it }
        val expiryStore = second as AssetExpiryStore
        val storedPreferences = (expiryStore.store as PreferenceStore).getPreferences()
        val storedEntries: Map<String, *>? =
            if (storedPreferences == null) emptyMap<String, Any?>() else storedPreferences.all
        val storedUrls: Set<String> = storedEntries?.keys ?: emptySet()
        // A stored URL that is still listed is kept whatever its expiry. Any other URL expires
        // once now passes its stored value. For example, now=5000 and a stored expiry of 4000 mark
        // the URL for cleanup.
        val expiredUrls = storedUrls.toList().filter { url ->
            if (activeUrls.containsKey(url)) {
                false
            } else {
                val expiryPreferences = (expiryStore.store as PreferenceStore).getPreferences()
                currentTimeMillis > (expiryPreferences?.getLong(url, 0L) ?: 0L)
            }
        }
        val expiryAction = UrlExpiryAction(this, 0)
        val cleanupStrategy = first as DA
        // Each expired URL gets its own task on the io executor. All tasks share the single expiry
        // action created above, and the loop returns without waiting for them.
        for (url in expiredUrls) {
            val executors = cleanupStrategy.O as TaskExecutor
            val config: ExecutorConfig = executors.defaultConfig
            executors.newTask(config, config, "ioTaskNonUi")
                .execute("InAppCleanupStrategyExecutors", CleanupTask(cleanupStrategy, url, expiryAction, 1))
        }
        val store = cleanupHolder.store as PreferenceStore
        // The timestamp is written even when no URL expired, so the next run waits the full
        // interval again.
        val storePreferences = store.getPreferences()
        if (storePreferences != null) {
            storePreferences.edit().putLong("last_assets_cleanup", currentTimeMillis).apply()
        }
    }

    fun clearQueues(context: Context) {
        // Under the event lock, empties event tables 1 and 2 and clears the IJ preferences file.
        // It then writes 0 to both timestamp keys that are suffixed for the config in first.
        val eventLock: Any = (second as LockManager).eventLock
        synchronized(eventLock) {
            val database = getDatabase(context)
            database.removeEvents(1)
            database.removeEvents(2)
            val editor = StorageHelper.getPreferences(context, "IJ").edit()
            editor.clear()
            StorageHelper.persist(editor)
            val config = first as CleverTapInstanceConfig
            StorageHelper.putInt(context, 0, StorageHelper.storageKeyWithSuffix(config, "comms_first_ts"))
            StorageHelper.putInt(context, 0, StorageHelper.storageKeyWithSuffix(config, "comms_last_ts"))
        }
    }

    override fun onItemSelected(position: Int, view: View) {
        ((third as PopupHolder).popup as PopupWindow).dismiss()
        val listener = first as CategorySelectionListener?
        if (listener != null) {
            listener.onCategorySelected(position, second as Array<String>?)
        }
    }

    override fun tail(node: JsoupNodeBase, depth: Int) {
    }

    @Throws(IOException::class)
    fun encode(value: Any?, stream: ByteArrayOutputStream) {
        // Encoders are looked up by the value's exact runtime class. A subclass without its own
        // entry therefore throws EncoderMissingException. A null value writes nothing, and the
        // context is built even then.
        val encoders = first as Map<*, *>
        val context = StreamEncoderContext(stream, encoders, second as Map<*, *>, third as ValueEncoder?)
        if (value != null) {
            val encoder: Encoder? = encoders[value.javaClass] as ValueEncoder?
            if (encoder == null) {
                throw EncoderMissingException("No encoder for " + value.javaClass.toString())
            }
            encoder.encode(value, context)
        }
    }

    fun runTask(runnable: Runnable) {
        (first as SerialTaskExecutor).execute(runnable)
    }

    // Depth-first walk from start, stopping at the first element the matcher accepts
    fun findFirst(root: JsoupElement?, start: JsoupElement?): JsoupElement? {
        // Clears any earlier match so it cannot be returned again. root goes into first because
        // each matcher call receives it there.
        first = root
        second = null
        var node: JsoupNodeBase? = start
        var depth = 0
        // A matching element sets result 5, stores the node and stops the walk. Otherwise the walk
        // descends to the first child. For example, start S with children A and B where only B
        // matches: S goes to A, A has no children, so the walk steps to sibling B, and B is
        // returned.
        while (node != null) {
            var action = 1
            var result: Int
            if (node is JsoupElement) {
                if ((third as NodeMatcher).matches(first as JsoupElement?, node)) {
                    second = node
                    result = 5
                } else {
                    result = 1
                }
            } else {
                result = 1
            }
            if (result == 5) {
                break
            }
            if (result == 1 && node.childCount() > 0) {
                node = node.children()[0] as JsoupNodeBase
                depth++
                continue
            }
            // When a node has no next sibling, the walk climbs toward start. It stops at depth 0,
            // so the search never leaves the subtree under start.
            while (node!!.nextSibling() == null && depth > 0) {
                if (result == 1 || result == 2) {
                    result = 1
                }
                val parent = node.parent
                depth--
                if (result == 4) {
                    node.remove()
                }
                node = parent
                result = 1
            }
            if (result != 1 && result != 2) {
                action = result
            }
            // Arriving back at start ends the walk, which keeps start's own siblings out of the
            // search.
            if (node === start) {
                break
            }
            val next = node.nextSibling()
            if (action == 4) {
                node.remove()
            }
            node = next
        }
        // null when no element under start matched.
        return second as JsoupElement?
    }

    fun getColorStateList(index: Int): ColorStateList? {
        val attributes = second as TypedArray
        // Resource references go through the compat loader with the Context in first. An unset
        // attribute, an inline value with id 0, or a null result from the loader falls back to the
        // TypedArray's own value.
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            if (resourceId != 0) {
                val list = ColorResources.getColorStateList(resourceId, first as Context)
                if (list != null) {
                    return list
                }
            }
        }
        return attributes.getColorStateList(index)
    }

    fun getDrawable(index: Int): Drawable? {
        val attributes = second as TypedArray
        if (attributes.hasValue(index)) {
            val resourceId = attributes.getResourceId(index, 0)
            // Non-zero resource ids are loaded through the compat helper. Inline or unset values
            // come from the TypedArray itself.
            if (resourceId != 0) {
                return CommonUtils.getDrawable(first as Context, resourceId)
            }
        }
        return attributes.getDrawable(index)
    }

    fun getDrawableIfKnown(index: Int): Drawable? {
        // Unlike getDrawable, this method returns null for inline or unset values. Lookups hold
        // the shared manager's monitor, so concurrent callers use the manager one at a time.
        if ((second as TypedArray).hasValue(index)) {
            val resourceId = (second as TypedArray).getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = DrawableCacheHolder.get()
                val context = first as Context
                val drawable: Drawable? = synchronized(manager) {
                    manager.resourceManager.getDrawable(context, resourceId, true)
                }
                return drawable
            }
        }
        return null
    }

    fun getFont(index: Int, style: Int, callback: FontCallback?): Typeface? {
        val resourceId = (second as TypedArray).getResourceId(index, 0)
        val typeface: Typeface? = null
        // An unset or inline attribute gives null. third is filled once with a TypedValue that
        // every later call reuses as scratch space.
        if (resourceId == 0) {
            return null
        }
        if ((third as TypedValue?) == null) {
            third = TypedValue()
        }
        val value = third as TypedValue
        val typedValueCache = FontResourceLoader.typedValueCache
        val context = first as Context
        // A restricted Context yields null without loading anything.
        return if (!context.isRestricted) {
            FontResourceLoader.loadFont(context, resourceId, value, style, callback, true, false)
        } else {
            typeface
        }
    }

    fun fetchQueuedEvents(context: Context, table: Int, previousCursor: EventRecord?): EventRecord {
        var tableId = table
        val eventLock: Any = (second as LockManager).eventLock
        val cursor: EventRecord
        synchronized(eventLock) {
            val database = getDatabase(context)
            // A previous cursor with a non-zero table overrides the requested table. Its lastId
            // marks events already handed out, and these are deleted up to that id before the next
            // batch is read. For example, a previous cursor for table 2 with lastId 40 clears up
            // to 40 in table 2, then reads table 2 even if table 1 was asked for.
            if (previousCursor != null) {
                val previousTable = previousCursor.table
                if (previousTable != 0) {
                    tableId = previousTable
                }
            }
            if (previousCursor != null) {
                val lastId = previousCursor.lastId as String?
                if (lastId != null) {
                    database.deleteUpTo(previousCursor.table, lastId)
                }
            }
            val events = database.fetchEvents(tableId)
            val next = EventRecord(11, 0.toByte())
            next.table = tableId
            // Only the first key of the returned object is used. Its array becomes the batch and
            // the key becomes lastId. A value that is not an array clears both, so the caller gets
            // a cursor with only the table set.
            if (events != null) {
                val keys = events.keys()
                if (keys.hasNext()) {
                    val key = keys.next()
                    next.lastId = key
                    try {
                        next.data = events.getJSONArray(key)
                    } catch (e: JSONException) {
                        next.lastId = null
                        next.data = null
                    }
                }
            }
            cursor = next
        }
        return cursor
    }

    override fun seekMap(seekPoints: SeekPoints) {
        (first as ExtractorSink).seekMap(seekPoints)
    }

    fun getSystemIdInfo(workSpecId: String?): SystemIdInfo? {
        // Single-parameter lookup by work spec id. A null id binds NULL.
        val query = SqlQuery.acquire(
            1,
            "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?"
        )
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        val database = first as SqlDatabase
        database.assertNotSuspending()
        val cursor: Cursor = DbUtils.query(database, query)
        val info: SystemIdInfo?
        try {
            val workSpecIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "work_spec_id")
            val systemIdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "system_id")
            // Only the first row is read. With no rows the result is null.
            if (cursor.moveToFirst()) {
                val storedWorkSpecId = cursor.getString(workSpecIdIndex)
                val systemId = cursor.getInt(systemIdIndex)
                info = SystemIdInfo(storedWorkSpecId, systemId)
            } else {
                info = null
            }
        } finally {
            // The cursor is closed and the pooled query released even if a column lookup throws.
            cursor.close()
            query.release()
        }
        return info
    }

    fun getTriggeredCount(campaignId: String): Int {
        // Returns 0 when the Context is gone and when the campaign has no stored count.
        val preferences = getTriggersPrefs() ?: return 0
        return preferences.getInt("__triggers_" + campaignId, 0)
    }

    fun handleNotification(): Boolean {
        // Reads the payload from third, the Context from second and the executor from first. A
        // no-UI payload counts as handled at once and returns true. The method returns false only
        // when the device is not locked and this process is found at importance 100. Every other
        // path posts a notification and returns true.
        if ((third as PushPayload).getBoolean("gcm.n.noui")) {
            return true
        }
        val context = second as Context
        // The foreground check is skipped while the keyguard restricts input, so on a locked
        // screen the notification is always built.
        if (!(context.getSystemService("keyguard") as KeyguardManager).inKeyguardRestrictedInputMode()) {
            val myPid = android.os.Process.myPid()
            val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo>? =
                (context.getSystemService("activity") as ActivityManager).runningAppProcesses
            if (runningAppProcesses != null) {
                // no notification while this process is in the foreground
                for (info in runningAppProcesses) {
                    if (info.pid == myPid) {
                        if (info.importance == 100) {
                            return false
                        }
                        break
                    }
                }
            }
        }
        val imageUrl = (third as PushPayload).getString("gcm.n.image")
        // An empty or malformed image URL is dropped silently. The notification is still posted
        // without a picture.
        val imageDownload: ImageDownload? = if (!TextUtils.isEmpty(imageUrl)) {
            try {
                ImageDownload(URL(imageUrl))
            } catch (e: MalformedURLException) {
                null
            }
        } else {
            null
        }
        // The download starts now on the executor, so it runs while the rest of the notification
        // is assembled. The result is awaited near the end.
        if (imageDownload != null) {
            val executor = first as ExecutorService
            val taskSource = TaskSource()
            imageDownload.future = executor.submit(DispatchRunnable(imageDownload, 23, taskSource))
            imageDownload.task = taskSource.task
        }
        val appContext = second as Context
        val payload = third as PushPayload
        val requestCodes: AtomicInteger = CommonNotificationBuilder.requestCodeGenerator
        val packageManager = appContext.packageManager
        val packageName = appContext.packageName
        var appMetaData: Bundle? = null
        try {
            // App metadata supplies the default channel, icon and color. If the lookup fails, an
            // empty bundle is used and those defaults read as absent.
            val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(packageName, 128)
            if (applicationInfo != null) {
                appMetaData = applicationInfo.metaData
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.toString()
        }
        val metaData: BaseBundle = appMetaData ?: Bundle.EMPTY
        val requestedChannelId = payload.getString("gcm.n.android_channel_id")
        val channelId: String? = run channel@{
            // Channels are used only on API 26 and above, for apps that target 26 or higher. The
            // payload channel is used if it exists, then the metadata default if that exists.
            // Otherwise a fallback channel is created once, labelled from a string resource or
            // Misc. Older platforms or targets get null.
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    if (appContext.packageManager.getApplicationInfo(appContext.packageName, 0).targetSdkVersion < 26) {
                        return@channel null
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    return@channel null
                }
                val manager = b_2.o(appContext) as NotificationManager
                if (!TextUtils.isEmpty(requestedChannelId) && manager.getNotificationChannel(requestedChannelId) != null) {
                    return@channel requestedChannelId
                }
                val defaultChannelId =
                    metaData.getString("com.google.firebase.messaging.default_notification_channel_id")
                if (!TextUtils.isEmpty(defaultChannelId) && manager.getNotificationChannel(defaultChannelId) != null) {
                    return@channel defaultChannelId
                }
                if (ChannelHelper.getFallbackChannel(manager) == null) {
                    val identifier = appContext.resources
                        .getIdentifier("fcm_fallback_notification_channel_label", "string", appContext.packageName)
                    manager.createNotificationChannel(
                        ChannelHelper.createFallbackChannel(
                            if (identifier == 0) "Misc" else appContext.getString(identifier)
                        )
                    )
                }
                return@channel "fcm_fallback_notification_channel"
            }
            null
        }
        val packageName1 = appContext.packageName
        val resources = appContext.resources
        val packageManager1 = appContext.packageManager
        val builder = NotificationBuilder(appContext, channelId)
        val title = payload.getLocalizedString(resources, packageName1, "gcm.n.title")
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title)
        }
        val body = payload.getLocalizedString(resources, packageName1, "gcm.n.body")
        if (!TextUtils.isEmpty(body)) {
            builder.setContentText(body)
            val textStyle = ExpandedTextStyle(0)
            textStyle.bigText = NotificationBuilder.limitLength(body)
            builder.setStyle(textStyle)
        }
        val iconName = payload.getString("gcm.n.icon")
        var identifier = 0
        // The icon is resolved in this order: the payload name as a drawable, then as a mipmap,
        // then the metadata default, then the app icon, then the system default icon. Each step
        // runs only if the previous one gave 0 or an invalid icon.
        run iconLookup@{
            if (!TextUtils.isEmpty(iconName)) {
                identifier = resources.getIdentifier(iconName, "drawable", packageName1)
                if (identifier != 0 && CommonNotificationBuilder.isValidIcon(resources, identifier)) {
                    return@iconLookup
                }
                identifier = resources.getIdentifier(iconName, "mipmap", packageName1)
                if (identifier != 0 && CommonNotificationBuilder.isValidIcon(resources, identifier)) {
                    return@iconLookup
                }
            }
            identifier = metaData.getInt("com.google.firebase.messaging.default_notification_icon", 0)
            if (identifier == 0 || !CommonNotificationBuilder.isValidIcon(resources, identifier)) {
                try {
                    identifier = packageManager1.getApplicationInfo(packageName1, 0).icon
                } catch (e: PackageManager.NameNotFoundException) {
                    e.toString()
                }
            }
            if (identifier == 0 || !CommonNotificationBuilder.isValidIcon(resources, identifier)) {
                identifier = android.R.drawable.sym_def_app_icon
            }
        }
        builder.notification.icon = identifier
        // sound2 takes precedence over sound. A name with a matching raw resource becomes an
        // android.resource URI. The value default, or a name with no raw resource, uses the
        // RingtoneManager default URI for type 2.
        var soundName = payload.getString("gcm.n.sound2")
        if (TextUtils.isEmpty(soundName)) {
            soundName = payload.getString("gcm.n.sound")
        }
        val soundUri: Uri? = if (TextUtils.isEmpty(soundName)) {
            null
        } else if ("default" != soundName && resources.getIdentifier(soundName, "raw", packageName1) != 0) {
            Uri.parse("android.resource://" + packageName1 + "/raw/" + soundName)
        } else {
            RingtoneManager.getDefaultUri(2)
        }
        if (soundUri != null) {
            builder.setSound(soundUri)
        }
        val clickAction = payload.getString("gcm.n.click_action")
        val intent: Intent?
        if (!TextUtils.isEmpty(clickAction)) {
            intent = Intent(clickAction)
            intent.setPackage(packageName1)
            intent.setFlags(268435456)
        } else {
            var link = payload.getString("gcm.n.link_android")
            if (TextUtils.isEmpty(link)) {
                link = payload.getString("gcm.n.link")
            }
            val linkUri: Uri? = if (!TextUtils.isEmpty(link)) {
                Uri.parse(link)
            } else {
                null
            }
            if (linkUri != null) {
                intent = Intent("android.intent.action.VIEW")
                intent.setPackage(packageName1)
                intent.setData(linkUri)
            } else {
                intent = packageManager1.getLaunchIntentForPackage(packageName1)
            }
        }
        val requestCodeGenerator: AtomicInteger = CommonNotificationBuilder.requestCodeGenerator
        val contentIntent: PendingIntent?
        if (intent == null) {
            contentIntent = null
        } else {
            intent.addFlags(67108864)
            val data: Bundle = payload.data
            val extras = Bundle(data)
            // All data is copied into extras, but keys with the three reserved prefixes are
            // removed. For example, gcm.n.title is removed while orderId reaches the activity.
            for (key in data.keySet()) {
                if (!key.startsWith("google.c.") && !key.startsWith("gcm.n.") && !key.startsWith("gcm.notification.")) {
                    continue
                }
                extras.remove(key)
            }
            intent.putExtras(extras)
            if (payload.getBoolean("google.c.a.e")) {
                intent.putExtra("gcm.n.analytics_data", payload.getAnalyticsData())
            }
            // Each PendingIntent takes a new request code from the shared counter. Notifications
            // posted one after another therefore do not share a request code.
            contentIntent = PendingIntent.getActivity(
                appContext, requestCodeGenerator.incrementAndGet(), intent,
                if (Build.VERSION.SDK_INT >= 23) 1140850688 else 1073741824
            )
        }
        builder.contentIntent = contentIntent
        // A dismiss intent exists only when the payload enables analytics. It travels as the
        // wrapped_intent extra of a broadcast aimed at the named receiver component.
        val deleteIntent: PendingIntent? = if (!payload.getBoolean("google.c.a.e")) {
            null
        } else {
            val dismissIntent =
                Intent("com.google.firebase.messaging.NOTIFICATION_DISMISS").putExtras(payload.getAnalyticsData())
            PendingIntent.getBroadcast(
                appContext, requestCodeGenerator.incrementAndGet(),
                Intent("com.google.firebase.MESSAGING_EVENT")
                    .setComponent(ComponentName(appContext, "com.google.firebase.iid.FirebaseInstanceIdReceiver"))
                    .putExtra("wrapped_intent", dismissIntent),
                if (Build.VERSION.SDK_INT >= 23) 1140850688 else 1073741824
            )
        }
        if (deleteIntent != null) {
            builder.notification.deleteIntent = deleteIntent
        }
        val colorString = payload.getString("gcm.n.color")
        val color: Int? = run colorLookup@{
            // A color that fails to parse falls through to the metadata color. A missing color
            // resource gives no color rather than an error.
            if (!TextUtils.isEmpty(colorString)) {
                try {
                    return@colorLookup Color.parseColor(colorString)
                } catch (e: IllegalArgumentException) {
                }
            }
            val colorRes = metaData.getInt("com.google.firebase.messaging.default_notification_color", 0)
            if (colorRes != 0) {
                try {
                    ColorResources.getColor(appContext, colorRes)
                } catch (e: Resources.NotFoundException) {
                    null
                }
            } else {
                null
            }
        }
        if (color != null) {
            builder.color = color
        }
        // Flag 16 is set unless the payload marks the notification sticky.
        builder.setFlag(16, !payload.getBoolean("gcm.n.sticky"))
        builder.localOnly = payload.getBoolean("gcm.n.local_only")
        val ticker = payload.getString("gcm.n.ticker")
        if (ticker != null) {
            builder.notification.tickerText = NotificationBuilder.limitLength(ticker)
        }
        var priority: Int? = payload.getInteger("gcm.n.notification_priority")
        // Out-of-range values are dropped, not clamped. For example, priority 3 or visibility -2
        // leave the builder's default, and a negative count leaves number unset.
        if (priority == null || priority < -2 || priority > 2) {
            priority = null
        }
        if (priority != null) {
            builder.priority = priority
        }
        var visibility: Int? = payload.getInteger("gcm.n.visibility")
        if (visibility == null || visibility < -1 || visibility > 1) {
            visibility = null
        }
        if (visibility != null) {
            builder.visibility = visibility
        }
        var count: Int? = payload.getInteger("gcm.n.notification_count")
        if (count == null || count < 0) {
            count = null
        }
        if (count != null) {
            builder.number = count
        }
        val eventTime = payload.getString("gcm.n.event_time")
        // A non-numeric event time is ignored. A valid one sets when and also turns on showWhen.
        val eventTimeMillis: Long? = if (!TextUtils.isEmpty(eventTime)) {
            try {
                java.lang.Long.parseLong(eventTime)
            } catch (e: NumberFormatException) {
                PushPayload.describeKey("gcm.n.event_time")
                null
            }
        } else {
            null
        }
        if (eventTimeMillis != null) {
            builder.showWhen = true
            val whenMillis: Long = eventTimeMillis
            builder.notification.`when` = whenMillis
        }
        val vibrateTimings: JSONArray? = payload.getJSONArray("gcm.n.vibrate_timings")
        var vibratePattern: LongArray?
        if (vibrateTimings != null) {
            try {
                // Vibration needs at least two entries. One entry, or a parse failure, drops the
                // whole pattern. Entries that optLong cannot read become 0.
                if (vibrateTimings.length() <= 1) {
                    throw JSONException("vibrateTimings have invalid length")
                }
                val length = vibrateTimings.length()
                val pattern = LongArray(length)
                vibratePattern = pattern
                for (index in 0 until length) {
                    pattern[index] = vibrateTimings.optLong(index)
                }
            } catch (e: JSONException) {
                vibrateTimings.toString()
                vibratePattern = null
            } catch (e: NumberFormatException) {
                vibrateTimings.toString()
                vibratePattern = null
            }
        } else {
            vibratePattern = null
        }
        if (vibratePattern != null) {
            builder.notification.vibrate = vibratePattern
        }
        val lightSettings: JSONArray? = payload.getJSONArray("gcm.n.light_settings")
        var lights: IntArray?
        if (lightSettings != null) {
            val settings = IntArray(3)
            lights = settings
            try {
                // Lights need exactly three entries: a color that parseColor accepts, followed by
                // two ints. A color it cannot parse throws IllegalArgumentException and drops the
                // setting.
                if (lightSettings.length() != 3) {
                    throw JSONException("lightSettings don't have all three fields")
                }
                val parseColor = Color.parseColor(lightSettings.optString(0))
                if (parseColor == -16777216) {
                    throw IllegalArgumentException("Transparent color is invalid")
                }
                settings[0] = parseColor
                settings[1] = lightSettings.optInt(1)
                settings[2] = lightSettings.optInt(2)
            } catch (e: JSONException) {
                lightSettings.toString()
                lights = null
            } catch (e: IllegalArgumentException) {
                lightSettings.toString()
                e.message
                lights = null
            }
        } else {
            lights = null
        }
        if (lights != null) {
            val argb = lights[0]
            val onMs = lights[1]
            val offMs = lights[2]
            val notification: Notification = builder.notification
            notification.ledARGB = argb
            notification.ledOnMS = onMs
            notification.ledOffMS = offMs
            // Bit 1 is set only when both the on and off times are non-zero, and cleared
            // otherwise. All other existing flag bits are kept.
            notification.flags = (if (onMs != 0 && offMs != 0) 1 else 0) or (1.inv() and notification.flags)
        }
        // The three booleans combine as bits 1, 2 and 4. For example, default sound plus default
        // lights gives 5.
        var defaults = if (payload.getBoolean("gcm.n.default_sound")) 1 else 0
        if (payload.getBoolean("gcm.n.default_vibrate_timings")) {
            defaults = defaults or 2
        }
        builder.setDefaults(if (payload.getBoolean("gcm.n.default_light_settings")) defaults or 4 else defaults)
        val tagValue = payload.getString("gcm.n.tag")
        // Without a payload tag, an uptime-based tag is used. Each such notification then gets its
        // own tag instead of reusing the same one.
        val tag = if (TextUtils.isEmpty(tagValue)) "FCM-Notification:" + SystemClock.uptimeMillis() else tagValue
        // Waits at most 5 seconds for the image. After a failure or timeout the notification is
        // posted without the image. On timeout or interruption the download is closed. After an
        // interruption the thread's interrupt flag is set again.
        if (imageDownload != null) {
            try {
                val task: TaskImpl? = imageDownload.task
                Checks.checkNotNull(task)
                val bitmap = TaskWaiter.await(task, 5L, TimeUnit.SECONDS) as Bitmap
                builder.setLargeIcon(bitmap)
                val pictureStyle = ExpandedPictureStyle()
                pictureStyle.bigPicture(bitmap)
                pictureStyle.bigLargeIcon = null
                pictureStyle.bigLargeIconSet = true
                builder.setStyle(pictureStyle)
            } catch (e1: ExecutionException) {
                Objects.toString(e1.cause)
            } catch (e1: InterruptedException) {
                imageDownload.close()
                Thread.currentThread().interrupt()
            } catch (e1: TimeoutException) {
                imageDownload.close()
            }
        }
        ((second as Context).getSystemService("notification") as NotificationManager).notify(tag, 0, builder.build())
        return true
    }

    override fun endTracks() {
        (first as ExtractorSink).endTracks()
    }

    override fun onComplete(task: TaskResult) {
        val taskMap = first as ScheduledTaskMap
        val key = second as String?
        val future: Future<*> = third as ScheduledFuture<*>
        // Removes the key from the pending map under that map's own lock. It then cancels the
        // future in third without interrupting it if it is already running.
        synchronized(taskMap.pending) {
            taskMap.pending.remove(key)
        }
        future.cancel(false)
    }

    fun insertSystemIdInfo(info: SystemIdInfo) {
        val database = first as SqlDatabase
        database.assertNotSuspending()
        // The insert runs in a transaction. If the inserter throws, the finally block ends the
        // transaction without marking it successful.
        database.beginTransaction()
        try {
            (second as SystemIdInfoInserter).insert(info)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Creates the event database from the config in first only once per instance. Because the
     * method is synchronized, concurrent first calls share one database. Tables 1, 2 and 7 are
     * created and cleanup runs only on that first call.
     */
    @Synchronized
    fun getDatabase(context: Context): EventDatabase {
        var database = third as EventDatabase?
        if (database == null) {
            database = EventDatabase(context, first as CleverTapInstanceConfig)
            third = database
            database.createTable(1)
            database.createTable(2)
            database.createTable(7)
            database.cleanup()
        }
        return database
    }

    override fun onViewAction(view: View) {
    }

    // Copies the accepted String entries into the new preferences, then clears the old ones
    fun migratePreferences() {
        val preferences = first as SharedPreferences
        val oldData = preferences.all
        val editor = (second as SharedPreferences).edit()
        for ((key, value) in oldData) {
            val valueType = String::class.java
            // An entry moves only when it is a String and the function in third returns true for
            // it. Every other entry is lost when the old preferences are cleared below.
            if (valueType.isInstance(value) && (third as ValueFunction).invoke(value) as Boolean) {
                if (String::class.java == Boolean::class.javaObjectType) {
                    editor.putBoolean(key, value as Boolean)
                    continue
                }
                if (String::class.java == Int::class.javaObjectType) {
                    editor.putInt(key, value as Int)
                    continue
                }
                if (String::class.java == Long::class.javaObjectType) {
                    editor.putLong(key, value as Long)
                    continue
                }
                if (String::class.java == Float::class.javaObjectType) {
                    editor.putFloat(key, value as Float)
                    continue
                }
                if (String::class.java == String::class.java) {
                    editor.putString(key, value as String)
                    continue
                }
                if (value is Boolean) {
                    editor.putBoolean(key, value)
                    continue
                }
                if (value is Int) {
                    editor.putInt(key, (value as Number).toInt())
                    continue
                }
                if (value is Long) {
                    editor.putLong(key, (value as Number).toLong())
                    continue
                }
                if (value is Float) {
                    editor.putFloat(key, (value as Number).toFloat())
                    continue
                }
                if (value is String) {
                    editor.putString(key, value)
                }
            }
        }
        // The new values are persisted before the old preferences are cleared.
        StorageHelper.persist(editor)
        preferences.edit().clear().apply()
    }

    /**
     * Two-slot setup. third stays null, so getDatabase and getFont can fill it lazily.
     */
    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Stores the three display strings in parameter order, with no checks.
     */
    constructor(title: String, category: String, timeLeft: String) {
        this.first = title
        this.second = category
        this.third = timeLeft
    }

    /**
     * Migration setup: old preferences, new preferences and filter, in the slots
     * migratePreferences reads. The old preferences must not be null by the time
     * migratePreferences runs.
     */
    constructor(
        preferences: SharedPreferences?,
        newSharedPreferences: SharedPreferences,
        filter: StringValueFilter?
    ) {
        this.first = preferences
        this.second = newSharedPreferences
        this.third = filter
    }

    constructor(
        output: ExtractorSink?,
        factory: WrapperFactory?
    ) {
        // Extractor wrapper. The SparseArray starts empty and fills as track creates wrappers for
        // type 3 tracks.
        this.first = output
        this.second = factory
        this.third = SparseArray<CachedWrapper>()
    }

    constructor(matcher: NodeMatcher?) {
        // Matcher-only setup for head and findFirst. findFirst sets first and second itself. For
        // head, the caller must supply them.
        this.first = null
        this.second = null
        this.third = matcher
    }

    /**
     * Checks that the app is not deleted, then copies its API key into the request bundle. A null
     * key is stored as it is, and buildShortLink rejects it later.
     */
    constructor(client: DynamicLinkClient) {
        this.first = client
        val bundle = Bundle()
        this.second = bundle
        val app = client.app
        app.checkNotDeleted()
        bundle.putString("apiKey", app.options.apiKey)
        val parameters = Bundle()
        // The same parameters bundle is nested in the request and also kept in third.
        this.third = parameters
        bundle.putBundle("parameters", parameters)
    }

    constructor(host: FrameCallbackHost) {
        this.first = host
        // Choreographer.getInstance needs a thread with a Looper, so this constructor must run on
        // such a thread.
        this.second = Choreographer.getInstance()
        this.third = d_2(this, 1)
    }

    /**
     * Leaves all three slots null. Only methods that fill their slots lazily can be used before
     * the slots are assigned.
     */
    constructor()
}
