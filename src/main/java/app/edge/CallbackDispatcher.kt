/*
 * Routes many library and UI callback interfaces through one class, CallbackDispatcher, which is
 * built from a target object and an integer kind. Most overrides cast target to the type their
 * kind expects, then either run the behaviour inline or pass it to a private library member
 * through invokeHidden. execute, then, handle, onConfigureTab and onComplete switch on kind. The
 * other overrides assume one fixed target type, so a wrong pairing of kind and target fails with a
 * ClassCastException. The database kinds each open and end their own transaction, and kind 7
 * builds a kind-9 dispatcher so that apply can turn expired-event counts into drop records.
 */
package app.edge

import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.util.Base64
import android.view.Display
import android.view.View
import android.widget.TextView
import app.binding.TabbedPagerBinding as NotesPagerBinding
import callbacks.KindedCallback
import collections.Checks
import collections.Growth
import com.google.common.collect.ImmutableList
import collections.ImmutableLists
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.TopicsSyncAccess
import com.google.android.gms.tasks.TaskCompletionSource
import compat.ContentInfoBuilderApi31
import com.google.firebase.inject.Provider
import androidx.media3.extractor.FlacStreamMetadata
import extractor.TimeClamper
import com.google.firebase.components.ComponentContainer
import functions.DroppedEventsReader
import html.HtmlText
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTabModel
import `in`.quaralix.prep.data.dto.quavenor.IglTabsModel
import `in`.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import `in`.quaralix.prep.ui.component.zone.ZoneActivity
import app.core2.TaggedHolder
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.edge.fragment.EdgeFragment
import androidx.media3.common.TrackGroup
import media.PlayerEvent
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import app.edge2.EdgeNotesFragment
import persistence.Applier
import persistence.EventStore
import app.ui.events.PlayerController
import com.google.android.datatransport.runtime.util.PriorityMapping
import scheduling.FlushTask
import scheduling.StoreHolder
import selection.ItemEntry
import selection.ItemGenerator
import selection.ItemSource
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.gms.tasks.OnFailureListener
import android.text.TextUtils
import com.google.android.datatransport.runtime.TransportContext
import androidx.media3.common.util.Log
import androidx.media3.common.util.Util
import video.RefreshTimer
import app.player.interaction.YoutubeVideosFragment
import viewcontent.ContentInfoBuilder
import viewcontent.ContentInfoBuilderImpl
import androidx.core.view.ViewCompat
import views.CustomViewListener
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.google.zxing.Result
import `in`.quaralix.prep.ui.component.QRScanner.QRScannerActivity
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture

/**
 * Each generic library interface is fixed to Any? so that one class can implement them all; the
 * casts inside each override supply the real types.
 */
private typealias ComponentFactory = com.google.firebase.components.ComponentFactory<Any?>
private typealias DeferredHandler = com.google.firebase.inject.Deferred.DeferredHandler<Any?>
private typealias CriticalSection = com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>
private typealias Task = com.google.android.gms.tasks.Task<Any?>
private typealias TaskCompleteListener = com.google.android.gms.tasks.OnCompleteListener<Any?>
private typealias TaskContinuation = com.google.android.gms.tasks.Continuation<Any?, Any?>
private typealias TaskSource = TaskCompletionSource<Any?>
private typealias TaskSuccessListener = com.google.android.gms.tasks.OnSuccessListener<Any?>

// Shared callback object; kind selects which behaviour runs for the given target.
class CallbackDispatcher( val target: Any, val kind: Int, ) : TabConfigurationStrategy, ItemGenerator, OnFailureListener, CriticalSection, Applier, TimeClamper, ComponentFactory, DeferredHandler, TaskContinuation, TaskSuccessListener, TaskCompleteListener, CustomViewListener, DecodeCallback, ErrorCallback {

    /**
     * Kind 28, the QR scanner's decode callback: called on the decoder thread, so the result is
     * shown on the UI thread (DispatchTask kind 26: the text, the action button, scanning stopped).
     */
    override fun onDecoded(result: Result) {
        val activity = target as QRScannerActivity
        activity.runOnUiThread(app.dispatch2.DispatchTask(activity, 26, result))
    }

    /** Kind 28, the QR scanner's error callback: the camera error is toasted (DispatchTask kind 27). */
    override fun onError(thrown: Throwable) {
        val activity = target as QRScannerActivity
        activity.runOnUiThread(app.dispatch2.DispatchTask(activity, 27, thrown))
    }

    // Kind is not consulted: any failure of the task this listener is attached to only closes the
    // fragment's dialog, and the exception is neither logged nor shown.
    override fun onFailure(e: Exception) {
        val fragment = target as YoutubeVideosFragment
        fragment.dismissDialog()
    }

        // Delivers content committed by an input method to the target view as a content payload
        // and returns true only when the view consumed all of it. target must be a View and
        // holder.target an InputContentInfoCompat, or the casts throw.
        fun commitContent(holder: TaggedHolder, flags: Int, bundle: Bundle?
        ): Boolean {
            val handled : Boolean
            var extras = bundle
            if (Build.VERSION.SDK_INT >= 25) {
                // On API 25 and above, bit 1 of flags requests read permission for the content
                // first; if that request throws, false is returned before anything reaches the
                // view.
                if ((flags and 1) != 0) {
                    try {
                        (holder.target as InputContentInfoCompat).requestPermission()
                    } catch (e: Exception) {
                        return false
                    }
                    val contentInfo = (holder.target as InputContentInfoCompat).unwrap() as Parcelable
                    // The content info goes into a fresh bundle or a copy of the given one, so the
                    // caller's bundle is never changed by the putParcelable below.
                    if (extras == null) {
                        extras = Bundle()
                    } else {
                        extras = Bundle(extras)
                    }
                    extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
                }
            }
            val info = holder.target as InputContentInfoCompat
            val clip = ClipData(info.description, ClipData.Item(info.contentUri))
            // source 2: content committed by the input method
            val builder: ContentInfoBuilder = if (Build.VERSION.SDK_INT >= 31) {
                // API 31 and above use the platform-backed builder, while older releases give the
                // compat builder the same clip and source through its fields.
                ContentInfoBuilderApi31(clip, 2)
            } else {
                val compatBuilder = ContentInfoBuilderImpl()
                compatBuilder.clip = clip
                compatBuilder.source = 2
                compatBuilder
            }
            builder.setLinkUri(info.linkUri)
            builder.setExtras(extras)
            val payload = builder.build()
            // performReceiveContent returns whatever part of the payload the view's receivers did
            // not take, or null when they took all of it, and only that null case counts as
            // handled.
            val remaining =
                ViewCompat.performReceiveContent(target as View, payload)
            handled = remaining == null
            return handled
        }

    // This is the cursor applier that execute kind 7 builds as kind 9. Each row holds a COUNT(*)
    // in column 0 and a transport_name in column 1, and each row is recorded as that many events
    // dropped for MESSAGE_TOO_OLD. Reading starts from the cursor's current position and stops
    // when moveToNext fails; the result is always null.
    override fun apply(value: Any): Any? {
            val cursor = value as Cursor
            val eventStore = target as EventStore
            while (cursor.moveToNext()) {
                eventStore.recordDrop(cursor.getInt(0), LogEventDropped.Reason.MESSAGE_TOO_OLD, cursor.getString(1))
            }
            return null
    }

    // Derives the frame interval from the display's refresh rate. At 60 Hz, 1e9 / 60 gives
    // 16,666,666 ns, and the deadline is 80% of that: 16,666,666 * 80 / 100 = 13,333,332 ns.
    // Multiplying before dividing means the integer truncation happens only once.
    fun updateRefreshRate(display: Display?) {
            val refreshTimer = target as RefreshTimer
            if (display != null) {
                refreshTimer.intervalNanos =
                    (1.0E9 / display.refreshRate).toLong()
                refreshTimer.deadlineNanos =
                    (refreshTimer.intervalNanos) * 80L / 100L
            } else {
                // Without a display, both fields get the same large negative sentinel instead of
                // keeping values computed for an earlier display.
                Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
                refreshTimer.intervalNanos = -9223372036854775807L
                refreshTimer.deadlineNanos = -9223372036854775807L
            }
    }

    // result must be non-null, or the !! throws. Topic sync is restarted only when auto-init is on
    // and an operation is pending. The scheduled-or-running check runs while holding the
    // subscriber's monitor, and a sync with zero delay starts only if that check found none.
    override fun onSuccess(result: Any?) {
        val messaging = target as FirebaseMessaging
        val subscriber = result!!
        if (messaging.isAutoInitEnabled && TopicsSyncAccess.hasPendingOperation(subscriber)) {
            val running = synchronized(subscriber) {
                TopicsSyncAccess.isSyncScheduledOrRunning(subscriber)
            }
            if (!running) {
                TopicsSyncAccess.syncWithDelaySecondsInternal(subscriber, 0L)
            }
        }
    }


    // Forwards the event unchanged to the target player controller; kind is not consulted.
    fun dispatch( event: PlayerEvent ) {
            val playerController = target as PlayerController
        playerController.onEvent( event )
    }


    // Converts microseconds to a sample index and clamps it into the stream. At 44,100 Hz,
    // 2,000,000 us gives 2,000,000 * 44,100 / 1,000,000 = 88,200, which becomes 49,999 when the
    // stream has 50,000 samples; negative times become 0. Multiplying first keeps precision, but
    // timeUs * sampleRate must fit in a Long.
    override fun clampTime(timeUs: Long): Long {
            val streamInfo = target as FlacStreamMetadata
            return Util.constrainValue(timeUs * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L)
    }

    // Kind 17 passes the provider to the native component proxy's private lambda. Any other kind
    // passes it, together with the remote-config listener target, to the remote-config proxy's
    // private lambda. invokeHidden uses the member's static modifier to decide whether target is
    // the receiver or the first argument.
    override fun handle(provider: Provider<Any?>) {
            when (kind) {
                17 -> {
                    invokeHidden(CrashlyticsNativeComponentDeferredProxy::class.java, "lambda\$new\$0",
                        target as CrashlyticsNativeComponentDeferredProxy,
                        provider,
                    )
                }
                else -> {
                    invokeHidden(RemoteConfigDeferredProxy::class.java, "lambda\$setupListener\$0",
                        target as CrashlyticsRemoteConfigListener,
                        provider,
                    )
                }
            }
    }

    // Runs one database job chosen by kind inside its own transaction. Each branch calls
    // setTransactionSuccessful only after its statements succeed, so endTransaction in finally
    // rolls back whenever an exception skipped that call. Kind 6 returns the ClientMetrics, kind 7
    // the deleted row count, and kind 5 and the flush branch return null.
    override fun execute( ): Any? {
            val target = target
            return   when (kind) {
                        // Kind 5 clears every dropped-event row and stamps last_metrics_upload_ms
                        // with the store clock's current time, both in one transaction, so the
                        // reset and the timestamp change together or not at all.
                        5 -> {
                            val store = (target as StoreHolder).store as EventStore
                            val database = store.openDatabase()
                            database.beginTransaction()
                            try {
                                database.compileStatement("DELETE FROM log_event_dropped")
                                    .execute()

                                database.compileStatement(
                                    "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now(),
                                )
                                    .execute()
                                database.setTransactionSuccessful()
                            } finally {
                                database.endTransaction()
                            }

                            null
                        }

                        // Kind 6 returns whatever ClientMetrics the reader builds from the
                        // dropped-event rows; a reader exception rolls back and propagates.
                        6 -> {
                            val store = target as EventStore
                            val defaultCount = ClientMetrics.getDefaultInstance()
                            val callback = KindedCallback(19)
                            val droppedCounts: MutableMap<Any?, Any?> = HashMap()
                            val database = store.openDatabase()
                            database.beginTransaction()
                            val stats = try {
                                // The dropped-count rows are folded into a ClientMetrics by the
                                // reader, using the droppedCounts map and a kind-19 callback. The
                                // transaction only wraps the read.
                                val result = EventStore.withCursor(
                                    database.rawQuery(
                                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                        arrayOf<String>(),
                                    ),
                                    DroppedEventsReader(store, droppedCounts, callback, 9),
                                ) as ClientMetrics
                                database.setTransactionSuccessful()
                                result
                            } finally {
                                database.endTransaction()
                            }

                            stats
                        }

                        // Kind 7 counts events older than the window per transport, records them
                        // as dropped, then deletes them. With now = 1,000,000 ms and windowMillis
                        // = 600,000, cutoff is 400,000, and every row with timestamp_ms below
                        // 400,000 is both counted and removed. The shared args array and the
                        // single transaction keep the count and the delete on the same rows.
                        7 -> {
                            val store = target as EventStore
                            val cutoff = store.clock.now() - store.config.windowMillis
                            val database = store.openDatabase()
                            database.beginTransaction()
                            try {
                                val args = arrayOf(cutoff.toString())
                                // The kind-9 dispatcher's apply must see the count rows before the
                                // delete below, since the deleted rows could no longer be counted.
                                EventStore.withCursor(
                                    database.rawQuery(
                                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                                        args,
                                    ),
                                    CallbackDispatcher(store, 9),
                                )
                                // delete returns the number of rows it removed, and that number is
                                // the result of kind 7.
                                val deleted = database.delete(
                                    "events",
                                    "timestamp_ms < ?",
                                    args,
                                )
                                database.setTransactionSuccessful()
                                deleted
                            } finally {
                                database.endTransaction()
                            }

                        }

                        else -> {
                            // Any other kind treats target as a flush task: it reads every
                            // transport context that still has at least one event, then schedules
                            // each context once.
                            val flushTask = target as FlushTask
                            val database = (flushTask.store as EventStore).openDatabase()
                            database.beginTransaction()
                            val contexts = try {
                                // Joining with events and using distinct keeps only contexts that
                                // have pending events and lists each of them once, however many
                                // events it has. Column 0 (_id) is selected but never read into
                                // the context.
                                val cursor = database.rawQuery(
                                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                                    arrayOf<String>(),
                                )
                                val list = try {
                                    val found = ArrayList<TransportContext>()
                                    while (cursor.moveToNext()) {
                                        val builder = TransportContext.builder()
                                        builder.setBackendName(cursor.getString(1))
                                        builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                                        val extras = cursor.getString(3)
                                        // Null extras stay null. Other stored text is
                                        // Base64-decoded with default flags, and malformed text
                                        // throws IllegalArgumentException, which ends the
                                        // transaction unsuccessfully and propagates.
                                        builder.setExtras(if (extras == null) {
                                            null
                                        } else {
                                            Base64.decode(extras, 0)
                                        })

                                        found.add(builder.build())
                                    }
                                    found
                                } finally {
                                    // The cursor is closed in its own finally, so it is released
                                    // even when building a context throws.
                                    cursor.close()
                                }
                                database.setTransactionSuccessful()
                                list
                            } finally {
                                database.endTransaction()
                            }

                            // Scheduling runs only after endTransaction, outside the database
                            // transaction, and passes each context with the arguments 1 and false.
                            for (context in contexts) {
                                flushTask.scheduler.schedule(context, 1, false)
                            }

                            null
                        }
                    }
    }


    // Continuation dispatch: kinds 19 to 21 hand the finished task to a private library member,
    // and kind 22 copies its outcome into a TaskCompletionSource. Any other kind reads a
    // registration reply bundle from the task.
    @Throws(IOException::class)
    override fun then(task: Task): Any? {
            val target = target
            return  when (kind) {
                        19 -> {
                            invokeHidden(SessionReportingCoordinator::class.java, "onReportSendComplete",
                                target as SessionReportingCoordinator,
                                task,
                            )
                        }

                        20 -> {
                            invokeHidden(Utils::class.java, "lambda\$awaitEvenIfOnMainThread\$0",
                                target as CountDownLatch,
                                task,
                            )
                        }

                        21 -> {
                            invokeHidden(CrashlyticsWorker::class.java, "lambda\$submit\$1",
                                target as Runnable,
                                task,
                            )
                        }

                        22 -> {
                            copyOutcome(
                                target as TaskSource,
                                task,
                            )
                        }

                        else -> {
                            // getResult with IOException rethrows that exception type directly
                            // when the task failed with it. A null bundle means there was no reply
                            // and becomes SERVICE_NOT_AVAILABLE.
                            val bundle = task.getResult(IOException::class.java) as Bundle?
                            if (bundle == null) {
                                throw IOException("SERVICE_NOT_AVAILABLE")
                            } else {
                                // Precedence is registration_id first, then unregistered, and
                                // error is checked only when both are absent. A bundle holding
                                // only error=RST throws INSTANCE_ID_RESET, any other error string
                                // throws an IOException with that text, and an empty bundle throws
                                // SERVICE_NOT_AVAILABLE.
                                var string: String? = bundle.getString("registration_id")
                                if (string == null) {
                                    val string2: String? = bundle.getString("unregistered")
                                    if (string2 == null) {
                                        val error = bundle.getString("error")
                                        if ("RST" == error) {
                                            throw IOException("INSTANCE_ID_RESET")
                                        }

                                        if (error != null) {
                                            throw IOException(error)
                                        }

                                        bundle.toString()
                                        Throwable()
                                        throw IOException("SERVICE_NOT_AVAILABLE")
                                    }

                                    string = string2
                                }

                                string
                            }
                        }
                    }
    }

    // Builds one ItemEntry per track in the group, pairing track index i with selections[i] and
    // the target source, so selections must hold at least group.length values. The array starts at
    // capacity 4 and is copied to a Growth.newCapacity size when full. A six-track group therefore
    // grows once, when the fifth entry needs room for 5. The array and the count are then passed
    // together to ImmutableLists.create.
    override fun generate(groupIndex: Int, group: TrackGroup, selections: IntArray,): ImmutableList<Any?>{
            val empty = ImmutableLists.EMPTY
            Checks.nonNegative(4,"initialCapacity")

            var elements = arrayOfNulls<Any?>(4)
            var index = 0
            var size = 0
            while (index < group.length) {
                val selection = selections[index]
                val source = target as ItemSource
                val entry: Any = ItemEntry(groupIndex,group,index,source,selection)

                val needed = size + 1
                if (elements.size < needed) {
                    elements = Arrays.copyOf(elements, Growth.newCapacity(elements.size, needed))
                } else if (false) {
                    elements = elements.clone()
                }

                val next = size + 1
                elements[size] = entry
                index++
                size = next
            }

        return ImmutableLists.create(size, elements)
    }

    // Sets each tab's custom view and title from the target chosen by kind. Kinds 0, 1 and 13 and
    // the default branch use adapter_text_layout2, while kinds 10 and 12 use adapter_text_layout6.
    // Titles are HTML: API 24 and above use HtmlText.parse, and older releases use Html.fromHtml.
    override fun onConfigureTab(holder: Tab, position: Int) {
            val target = target
            when (kind) {
                // Kind 0 takes the title from the activity's tabTitles at this position, so the
                // list needs an entry for every tab.
                0 -> {
                    val liveAllSessionsActivity =
                        target as EdgeLiveAllSessionsActivity

                    holder.setLayoutResId( R.layout.adapter_text_layout2 )

                    val itemView = holder.itemView!!

                    val tvTitle =
                        itemView.findViewById<TextView>(R.id.tvTitle)

                    if ( Build.VERSION.SDK_INT >= 24 ) {
                        tvTitle.setText(
                            HtmlText.parse(
                                liveAllSessionsActivity.tabTitles[position]
                            )
                        )
                    } else {
                        tvTitle.setText(
                            Html.fromHtml(
                                liveAllSessionsActivity.tabTitles[position]
                            )
                        )
                    }
                }

                // Kind 1 uses the title of the course at this tab's position.
                1 -> {
                    val DEFAULT_TAB = EdgeLiveClassNewActivity.INITIAL_STATE

                    val edgeLiveClassNewActivity =
                        target as EdgeLiveClassNewActivity

                    holder.setLayoutResId( R.layout.adapter_text_layout2 )

                    val itemView = holder.itemView!!

                    val tvTitle =
                        itemView.findViewById<TextView>(R.id.tvTitle)

                    val courses = edgeLiveClassNewActivity.courses
                    if ( Build.VERSION.SDK_INT >= 24 ) {
                        tvTitle.setText(
                            HtmlText.parse(
                                courses[position].title
                            )
                        )
                    } else {
                        tvTitle.setText(
                            Html.fromHtml(
                                courses[position].title
                            )
                        )
                    }
                }

                // Kind 10 reads the tab count from the pager adapter. If the binding, pager or
                // adapter cannot be read, showLoadState(false, true) is called and the tab is left
                // without a title.
                10 -> {
                    val edgeNotesFragment =
                        target as EdgeNotesFragment

                    holder.setLayoutResId( R.layout.adapter_text_layout6 )

                    val itemView = holder.itemView!!

                    val tvTitle =
                        itemView.findViewById<TextView>(R.id.tvTitle)

                    val count: Int
                    try {
                        val binding =
                            edgeNotesFragment.binding as NotesPagerBinding
                        val adapter =
                            binding.viewPager.adapter

                        count = adapter?.itemCount!!
                    } catch (e: Exception) {
                        e.printStackTrace()
                        edgeNotesFragment.showLoadState(false, true)
                        return
                    }

                    val noteTitles = edgeNotesFragment.noteTitles

                    try {
                        // When the pager has more pages than titles, the extra page comes first.
                        // Position 0 shows My Notes when the fragment is filtered and downloadKey
                        // is not blank, and other positions shift back by one. With 4 pages and 3
                        // titles, position 2 shows noteTitles[1]. Index errors are caught below
                        // and reported through showLoadState.
                        if (count > noteTitles.size) {
                            if (edgeNotesFragment.filtered && !StringUtils.isBlank(
                                    edgeNotesFragment.downloadKey,
                                ) && position == 0
                            ) {
                                tvTitle.setText("My Notes")
                            } else {
                                tvTitle.setText(noteTitles[position - 1])
                            }
                        } else {
                            tvTitle.setText(noteTitles[position])
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        edgeNotesFragment.showLoadState(false, true)
                    }
                }

                // Kind 12 shows the lesson id at this position; any failure, including a missing
                // entry, calls showState(false, true) instead of propagating.
                12 -> {
                    val edgeFragment = target as EdgeFragment

                    try {
                        holder.setLayoutResId( R.layout.adapter_text_layout6 )

                        val itemView = holder.itemView!!

                        val tvTitle =
                            itemView.findViewById<TextView>(R.id.tvTitle)
                        tvTitle.setText(edgeFragment.lessonIds[position])

                    } catch (e: Exception) {
                        e.printStackTrace()
                        edgeFragment.showState(false, true)
                    }
                }

                // Kind 13: tabTitles mixes IglTabsModel and IglSubjectTabModel entries, and each
                // type's own title is used. An entry of any other type leaves the tab untitled,
                // and a missing custom view is tolerated through the null checks.
                13 -> {
                    val DEFAULT_TAB = QuaveNorActivity.DEFAULT_TAB_INDEX

                    val quaveNorActivity =
                        target as QuaveNorActivity

                    holder.setLayoutResId( R.layout.adapter_text_layout2 )

                    val itemView = holder.itemView

                    val tvTitle =
                        itemView?.findViewById<TextView>(R.id.tvTitle)

                    if (quaveNorActivity.tabTitles[position] is IglTabsModel) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            if (tvTitle != null) {
                                tvTitle.setText(
                                    HtmlText.parse(
                                        (quaveNorActivity.tabTitles[position] as IglTabsModel).title
                                    )
                                )
                            }
                        } else if (tvTitle != null) {
                            tvTitle.setText(
                                Html.fromHtml(
                                    (quaveNorActivity.tabTitles[position] as IglTabsModel).title
                                )
                            )
                        }
                    } else if (quaveNorActivity.tabTitles[position] is IglSubjectTabModel) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            if (tvTitle != null) {
                                tvTitle.setText(
                                    HtmlText.parse(
                                        (quaveNorActivity.tabTitles[position] as IglSubjectTabModel).title
                                    )
                                )
                            }
                        } else if (tvTitle != null) {
                            tvTitle.setText(
                                Html.fromHtml(
                                    (quaveNorActivity.tabTitles[position] as IglSubjectTabModel).title
                                )
                            )
                        }
                    }
                }

                else -> {
                    // Any other kind shows the name of the zone object at this position in the
                    // zone activity.
                    val DEFAULT_POSITION = ZoneActivity.DEFAULT_POSITION
                    val zoneActivity2 = target as ZoneActivity

                    holder.setLayoutResId( R.layout.adapter_text_layout2 )

                    val itemView = holder.itemView!!

                    val tvTitle =
                        itemView.findViewById<TextView>(R.id.tvTitle)
                    tvTitle.setText(zoneActivity2.zoneObjects[position].zoneName)

                }
            }
    }

    /** Kind 27, the podcast speed wheel: the row snapped to the centre is the chosen speed (row p is 0.5 + p / 10 times). */
    override fun onViewSelected(view: View, position: Int) {
        if (kind == 27) {
            val activity = target as `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
            activity.selectedSpeedPosition = position
            (activity.binding as app.binding.ToolbarScreenBinding).adContainer.selectedSpeedText.text = String.format(java.util.Locale.ENGLISH, "%.1fx", 0.5 + position / 10.0)
        }
    }

    // Builds the Crashlytics component by running the registrar's private builder with the
    // container. Kind is not consulted, so target must always be the registrar.
    override fun create(container: ComponentContainer): Any? {
            return invokeHidden(CrashlyticsRegistrar::class.java, "buildCrashlytics", target as CrashlyticsRegistrar, container)
    }

    // Kind 25 finishes the topic-sync bind request held as target once the task completes,
    // whatever the outcome. Any other kind cancels the scheduled future without interrupting it if
    // it is already running.
    override fun onComplete(task: Task) {
            when (kind) {
                25 -> {
                    val bindRequest = target
                    TopicsSyncAccess.finishBindRequest(bindRequest)
                }
                else -> {
                    val future = target as ScheduledFuture<*>
                    future.cancel(false)
                }

            }
    }
}

/** A tab's custom view set from a layout resource, and read back. */
private fun Tab.setLayoutResId(layoutResId: Int) {
    setCustomView(layoutResId)
}

/**
 * This is null when no custom view has been set on the tab, which is why callers use !! or null
 * checks.
 */
private val Tab.itemView: View?
    get() = customView

/** Kotlin's CharSequence.isBlank for the tab titles. */
private object StringUtils {
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()
}

/**
 * Runs the library's private member that this dispatcher stands in for: a static one with args,
 * an instance one on args[0] with the rest; its own exceptions are rethrown as they are.
 */
private fun invokeHidden(owner: Class<*>, name: String, vararg args: Any?): Any? {
    // The first declared method with this name is used, so overloads are not told apart, and a
    // missing name throws NoSuchElementException. isAccessible lets private members run.
    val method = owner.declaredMethods.first { it.name == name }
    method.isAccessible = true
    try {
        return if (java.lang.reflect.Modifier.isStatic(method.modifiers)) method.invoke(null, *args)
        else method.invoke(args[0], *args.copyOfRange(1, args.size))
    } catch (e: java.lang.reflect.InvocationTargetException) {
        // Unwrapping means callers such as then(), which is declared to throw IOException, see the
        // member's own exception instead of the reflection wrapper.
        throw e.targetException
    }
}

/** Passes the task's outcome on to source; the continuation's own result is the task. */
private fun copyOutcome(source: TaskSource, task: Task): Task {
    // trySetResult and trySetException leave an already completed source unchanged instead of
    // throwing. A cancelled task has no exception, so it sets nothing on the source.
    if (task.isSuccessful) {
        source.trySetResult(task.result)
    } else {
        task.exception?.let { source.trySetException(it) }
    }
    return task
}
