/*
 * Dispatches a single deferred action chosen by an integer code, using three untyped slots whose
 * meaning depends on the code. Each branch casts the slots to the types it expects and forwards
 * them to a player, media session, networking, push or UI component; a code paired with the wrong
 * slots fails with ClassCastException. Several branches wire futures together: a source future's
 * value or failure is copied into a settable result, listeners are attached with an explicit
 * executor, and cancellation is checked before work runs. Any code not listed falls to the final
 * branch, which chains one future into another through a function.
 */
package app.ui.events

import analytics.AnalyticsCollector
import analytics.FormatChangedEvent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.media3.common.b_2
import androidx.viewpager2.widget.ViewPager2
import bitmaploading.ServiceBitmapLoader
import androidx.media3.session.CacheBitmapLoader as CachingBitmapLoader
import callbacks.ResultCallback
import collect.FixedList
import collect.FixedListBuilder
import com.amazonaws.ivs.webrtc.EglRenderer
import com.amazonaws.ivs.webrtc.VideoFileRenderer
import com.amazonaws.ivs.webrtc.VideoFrame
import com.clevertap.android.sdk.pushnotification.fcm.CTFirebaseMessagingReceiver
import com.google.android.gms.internal.ads.Oh
import com.google.firebase.messaging.f_2
import databinding.ActivityIvsPlayerBinding
import databinding.ActivityIvsTestPlayerBinding
import databinding.FragmentDoubtsBinding
import display.DisplayUtils
import app.player.interaction.DoubtsFragment
import drm.DrmEventContext
import drm.DrmEventListener
import feed.FeedAdapter
import feedholders.PagerItemHolder
import futures.CancelledState
import futures.DirectExecutor
import futures.PendingResult
import futures.ResultFunction
import futures.SettableResult
import handlers.ListenerHolder
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import httptasks.CallbackTask
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import kotlin.jvm.internal.Ref
import listeners.ListenerEntry
import mediacommon.Period
import mediacommon.PlayableItem
import mediasource.LoadData
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId as PeriodId
import mediasource.SourceEventListener
import androidx.media3.common.util.Log as MediaLog
import mediautil.MediaUtil
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.MediaPeriodQueueTracker as PeriodQueueTracker
import push.PushApi
import pushaccount.AccountIds
import servicelisteners.ServiceListener
import session.ConnectTask
import session.ControllerCallback
import session.ControllerConnector
import session.ControllerFuture
import androidx.media3.session.MediaSession.ControllerInfo
import session.ControllerListener
import session.ControllerReadyTask
import session.LegacyTask
import session.MediaButtonTask
import session.MediaItemConverter
import session.MediaNotificationHelper
import session.PlayerTask
import session.ResultCleanupTask
import session.ResultForwarder
import session.SessionHandle
import androidx.media3.session.MediaSessionImpl as SessionImpl
import session.SessionResults
import session.SessionService
import session.SessionStub
import session.SessionThreadExecutor
import session.StubTransform
import sourceevents.SourceEventContext
import com.google.android.gms.tasks.TaskCompletionSource as CompletionSource
import utils.CommonUtils
import video.VideoEventBridge

/** Runs one of several small deferred tasks, chosen by [kind], on the three stored arguments. */
@Suppress("UNCHECKED_CAST")
class TaskRunner(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Only the stub, controller and callback are kept, and this form always runs branch 4; action
     * is not stored.
     */
    constructor(stub: SessionStub, controller: ControllerInfo, callback: ResultCallback, action: String) :
        this(stub, controller, callback, 4)

    override fun run() {
        when (kind) {
            // Example: periods [A, B] with third B set playing to A and reading to B, while an
            // empty list leaves both unchanged. The current period is computed only if none is set
            // yet, and timelines are refreshed in every case.
            0 -> {
                val bridge = first as AnalyticsBridge
                val periods = (second as FixedListBuilder).build()
                val collector = bridge.collector
                val player = collector.player
                val tracker = collector.periodQueueTracker
                tracker.queue = FixedList.copyOf(periods)
                if (!periods.isEmpty()) {
                    tracker.playingPeriod = periods.get(0) as PeriodId
                    tracker.readingPeriod = third as PeriodId
                }
                if (tracker.currentPeriod as PeriodId? == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.queue as FixedList,
                        tracker.playingPeriod as PeriodId?,
                        tracker.period as Period
                    )
                }
                tracker.updateTimelines(player.currentTimeline())
            }
            1 -> {
                val collector = ((first as ListenerEntry).owner as ListenerHolder).listener as AnalyticsCollector
                // The pair carries the window index and period id that accompany the exception
                // from third.
                val pair = second as Pair<*, *>
                collector.onSessionError(pair.first as Int?, pair.second as PeriodId?, third as Exception?)
            }
            2 -> {
                val componentListener = (first as Oh).O as ComponentListener
                val playerImpl = componentListener.player
                val collector = playerImpl.analyticsCollector
                // The event is stamped with the collector's reading event time. Branch 16 sends
                // the same kind of event with code 1017 and a final argument of 1, instead of 1009
                // and 3.
                val eventTime = collector.readingEventTime()
                collector.sendEvent(
                    eventTime, 1009,
                    FormatChangedEvent(eventTime, second as b_2, third as ReuseEvaluation?, 3)
                )
            }
            3 -> {
                val source = first as PendingResult<*>
                var bitmap: Bitmap? = null
                try {
                    // A cancelled or failed bitmap future is only logged, so the browser item is
                    // still built with a null bitmap and the result is set with it.
                    bitmap = CommonUtils.getResult(source) as Bitmap?
                } catch (e: CancellationException) {
                    MediaLog.warn("failed to get bitmap", e)
                } catch (e: ExecutionException) {
                    MediaLog.warn("failed to get bitmap", e)
                }
                val item = MediaItemConverter.toBrowserItem(third as PlayableItem, bitmap)
                (second as SettableResult<Any?>).set(item)
            }
            4 -> {
                val stub = first as SessionStub
                val controllerManager = stub.controllerManager
                val controller = second as ControllerInfo
                val available = controllerManager.isCommandAvailable(controller, 50004)
                val callback = third as ResultCallback
                // Without the command the callback gets null and nothing else runs.
                if (!available) {
                    callback.onResult(null)
                } else {
                    val impl = stub.sessionImpl
                    impl.prepareCommand(controller)
                    // The immediate result with code -6 gets a cleanup listener on the session's
                    // thread executor before it is transformed. The transformed future then
                    // reports to the callback through the direct executor.
                    val immediate = CommonUtils.immediate(SessionResults.of(-6, null))
                    immediate.addListener(ResultCleanupTask(impl, immediate, 0), SessionThreadExecutor(impl, 0))
                    val transformed = MediaUtil.transformAsync(immediate, StubTransform(stub, 0))
                    transformed.addListener(ResultForwarder(transformed, callback, 1), DirectExecutor.INSTANCE)
                }
            }
            5 -> {
                val stub = first as SessionStub
                val controller = second as ControllerInfo
                // When the controller may not issue this command, the string is dropped silently.
                if (stub.controllerManager.isCommandAvailable(controller, 50002)) {
                    stub.sessionImpl.runCommand(controller, third as String)
                }
            }
            6 -> {
                val impl = first as SessionImpl
                val controller = second as ControllerInfo
                val binder = controller.binder
                val query = third as String
                // Both maps are updated together, so a controller can be found from its query and
                // the query from its binder; a repeated query or binder overwrites the earlier
                // entry.
                impl.queryControllers.put(query, controller)
                impl.controllerQueries.put(binder, query)
            }
            7 -> {
                val impl = first as SessionImpl
                (second as Runnable).run()
                // The flush happens only after the runnable from second has returned.
                impl.connection.commandQueue.flush(third as ControllerInfo)
            }
            8 -> {
                val task = first as MediaButtonTask
                val impl = task.session as SessionImpl
                val controller = second as ControllerInfo
                // Notification controllers have the key event dispatched directly; others go
                // through the legacy stub with the controller's user key. pendingEvent is cleared
                // on both paths.
                if (impl.isNotificationController(controller)) {
                    impl.dispatchMediaButton(third as KeyEvent, false)
                } else {
                    val userKey = controller.userKey
                    val legacyStub = impl.legacyStub
                    legacyStub.dispatchCommand(1, LegacyTask(legacyStub, 10), userKey)
                }
                task.pendingEvent = null
            }
            9 -> {
                val service = first as SessionService
                val helper = second as MediaNotificationHelper
                val controllers = helper.controllers
                val session = third as SessionHandle
                // A connection is built only once per session; a later run for the same session
                // skips straight to setting the notification listener.
                if (!controllers.containsKey(session)) {
                    val context = helper.service
                    val listener = ControllerListener(context, session)
                    val connectionHints = Bundle()
                    connectionHints.putBoolean("androidx.media3.session.MediaNotificationManager", true)
                    val token = session.impl.token
                    MediaUtil.currentLooper()
                    val hints = Bundle(connectionHints)
                    val mainLooper = Looper.getMainLooper()
                    val controllerFuture = ControllerFuture(mainLooper)
                    // Only legacy tokens get a caching bitmap loader; others pass null.
                    val bitmapLoader = if (token.info.isLegacy()) {
                        CachingBitmapLoader(ServiceBitmapLoader(context))
                    } else {
                        null
                    }
                    val connector = ControllerConnector(
                        context, token, hints, listener, mainLooper, controllerFuture, bitmapLoader
                    )
                    // The connect task runs on the main looper, and the future is stored in
                    // controllers before the ready listener is attached, so the map entry already
                    // exists when that listener runs.
                    MediaUtil.postOrRun(Handler(mainLooper), ConnectTask(controllerFuture, connector, 0))
                    controllers.put(session, controllerFuture)
                    controllerFuture.addListener(
                        ControllerReadyTask(helper, controllerFuture, listener, session, 5),
                        helper.mainExecutor
                    )
                }
                val serviceListener = ServiceListener(service, 9)
                session.impl.notificationListener = serviceListener
            }
            10 -> {
                val impl = first as SessionImpl
                // After release the player task is skipped rather than run against the released
                // session.
                if (!impl.isReleased()) {
                    val playerWrapper = impl.playerWrapper
                    (second as PlayerTask).run(playerWrapper, third as ControllerCallback)
                }
            }
            11 -> {
                val eventContext = first as DrmEventContext
                val windowIndex = eventContext.windowIndex
                val periodId = eventContext.periodId
                (second as DrmEventListener).onSessionError(windowIndex, periodId, third as Exception?)
            }
            12 -> {
                val activity = third as GalteDorPlayerActivity
                val surfaceView = (activity.getViewBinding() as ActivityIvsTestPlayerBinding).surfaceView
                // Here the two sizes come first and the activity third, the reverse of branch 15.
                GalteDorPlayerActivity.updateSurfaceSize(surfaceView, first as Int?, second as Int?)
            }
            13 -> {
                val eventContext = first as SourceEventContext
                val windowIndex = eventContext.windowIndex
                val periodId = eventContext.periodId as PeriodId?
                (second as SourceEventListener).onMediaData(windowIndex, periodId, third as LoadData)
            }
            14 -> {
                val newDoubts = first as List<*>
                val oldSize = second as Ref.IntRef
                val fragment = third as DoubtsFragment
                // Scrolls only when more than one item was added. For an old size of 5, seven new
                // doubts scroll to position 6, while six new doubts do not scroll.
                if (newDoubts.size - oldSize.element > 1) {
                    val binding = fragment.getViewBinding() as FragmentDoubtsBinding
                    val lastPosition = newDoubts.size - 1
                    binding.recyclerView.scrollToPosition(lastPosition)
                }
            }
            15 -> {
                val activity = first as IvsPlayerActivity
                val surfaceView = (activity.getViewBinding() as ActivityIvsPlayerBinding).surfaceView
                IvsPlayerActivity.updateSurfaceSize(surfaceView, second as Int?, third as Int?)
            }
            16 -> {
                val bridge = first as VideoEventBridge
                val componentListener = bridge.listener as ComponentListener
                val playerImpl = componentListener.player
                val collector = playerImpl.analyticsCollector
                val eventTime = collector.readingEventTime()
                collector.sendEvent(
                    eventTime, 1017,
                    FormatChangedEvent(eventTime, second as b_2, third as ReuseEvaluation?, 1)
                )
            }
            17 -> {
                val latch = second as CountDownLatch
                val listener = third as EglRenderer.FrameListener
                EglRenderer.d(first as EglRenderer, latch, listener)
            }
            18 -> {
                val buffer = second as VideoFrame.I420Buffer
                val frame = third as VideoFrame
                VideoFileRenderer.c(first as VideoFileRenderer, buffer, frame)
            }
            19 -> {
                val intent = second as Intent
                val completion = third as CompletionSource<Any?>
                val service = first as f_2
                // completion is set in finally, so it finishes even when handleIntent throws; the
                // exception still propagates out of run.
                try {
                    service.handleIntent(intent)
                } finally {
                    completion.setResult(null)
                }
            }
            20 -> {
                val holder = second as PagerItemHolder
                val adapter = third as FeedAdapter
                val view = first as View
                // The view is measured at its current width, and the pager is resized only when
                // its height differs from the measured height.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, 1073741824),
                    View.MeasureSpec.makeMeasureSpec(0, 0)
                )
                val binding = holder.binding
                if ((binding.P as ViewPager2).layoutParams.height != view.measuredHeight) {
                    val pager: View = binding.P as ViewPager2
                    val params = pager.layoutParams as RelativeLayout.LayoutParams
                    try {
                        // The new height is the measured height plus the pixel value of 10 dp. If
                        // that conversion throws, the old height stays and the params are still
                        // reassigned.
                        params.height = view.measuredHeight + DisplayUtils.dpToPx(adapter.context, 10.0f)
                    } catch (e: Exception) {
                    }
                    pager.layoutParams = params
                }
            }
            21 -> {
                val call = (first as CallbackTask).call as HttpCall
                val canceled = call.retryHandler.isCanceled()
                val callback = second as HttpCallback
                // A canceled call reports an IOException with message Canceled, even though a
                // response is present.
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, third as HttpResponse)
                }
            }
            22 -> {
                val call = (first as CallbackTask).call as HttpCall
                (second as HttpCallback).onFailure(call, third as Throwable)
            }
            23 -> {
                val context = second as Context
                val extras = third as Bundle
                val receiver = first as CTFirebaseMessagingReceiver
                try {
                    // The push queue is flushed for the account ids read from extras, and a null
                    // API skips the flush. Errors are only printed, and receiver.a() runs in
                    // finally on every path.
                    val api = PushApi.getInstance(context, AccountIds.fromBundle(extras))
                    if (api != null) {
                        CommonUtils.flushQueue(api, context, "CTRM#flushQueueSync", "PI_R")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    receiver.a()
                }
            }
            24 -> {
                val result = first as SettableResult<Any?>
                val runnable = second as Runnable
                val value = third
                try {
                    // A cancelled result is left as is and the runnable is not run. Otherwise
                    // value is set only after the runnable returns, and anything it throws becomes
                    // the result's exception.
                    if (result.value !is CancelledState) {
                        runnable.run()
                        result.set(value)
                    }
                } catch (e: Throwable) {
                    result.setException(e)
                }
            }
            else -> {
                val source = first as PendingResult<*>
                val result = second as SettableResult<Any?>
                val function = third as ResultFunction<Any?, Any?>
                val value: Any?
                try {
                    // A cancelled source cancels the result, and an ExecutionException is
                    // unwrapped to its cause when there is one. Runtime exceptions and errors are
                    // stored as they are, and each case returns before the function is applied.
                    value = CommonUtils.getResult(source)
                } catch (e: CancellationException) {
                    result.cancel(false)
                    return
                } catch (e: ExecutionException) {
                    val cause = e.cause
                    result.setException(cause ?: e)
                    return
                } catch (e: RuntimeException) {
                    result.setException(e)
                    return
                } catch (e: Error) {
                    result.setException(e)
                    return
                }
                try {
                    // The future returned by the function is passed to setFuture; a throw from
                    // apply fails the result instead.
                    result.setFuture(function.apply(value))
                } catch (e: Throwable) {
                    result.setException(e)
                }
            }
        }
    }
}
