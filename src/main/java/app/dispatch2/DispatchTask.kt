/*
 * Bundles many small deferred jobs into one Runnable. The caller picks a branch with kind and
 * passes the two objects that branch needs as target and argument. run() casts both to that
 * branch's expected types and does the work on whatever thread runs the task. Branches share no
 * state with each other; a few of them touch static state such as EventBuffer, LargeDataHandler
 * and CrashReporter. Many branches use the same guard: they return at once when
 * CrashReporter.isTracked reports their class, and otherwise they wrap the work in a try that
 * hands any Throwable to CrashReporter.reportCrash. Any kind outside 0 through 28 falls through to
 * the home-screen update at the end.
 */
package app.dispatch2

import actions.EventAction
import com.facebook.FacebookSdk
import loading.VideoLoader
import executors.ScopedRunner
import com.facebook.appevents.AppEventsLogger
import tracking.TreeIndexer
import billing.PurchaseHistoryQuerier
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.internal.Utility
import mediasource.MediaPeriodState
import mediasource.TrimmingSeekMap
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.SeekMap.Unseekable
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper as EventSender
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper.EventType
import app.analytics2.IntentHandler
import app.binding.ActivityHomeBinding
import app.binding.QrScannerBinding
import app.binding.ListStateBinding as ScrollBinding
import app.binding.SearchScreenBinding2
import app.chat2.ToolbarFragment as ChatListFragment
import app.chat2.CommunityChatFragment
import app.config.Constants
import helper.AppConstant
import app.crashreport.CrashReporter
import app.home.HomeClickListener
import app.home.ReloadHomeDataCoroutine
import app.ui.events.PageListenerAdapter
import app.ui.events.PlayerHolder
import coroutinecore.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import com.facebook.appevents.AppEvent
import components.DeferredProvider
import components.ResultHolder
import org.greenrobot.eventbus.EventBus
import futures.FutureUtils
import app.scheduler.ProgressPanel
import androidx.media3.common.VideoSize
import providers.ValueFuture
import rendering.VideoSurface
import com.google.zxing.Result
import futures.CallableTask as ActivityState
import com.google.android.gms.tasks.TaskCompletionSource
import threading.PendingResult
import threading.ThreadConfig
import viewutil.EventBuffer

import android.app.job.JobParameters
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.view.Surface
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.lifecycle.Lifecycle

import com.facebook.AccessToken
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.crashlytics.internal.metadata.UserMetadataRollouts
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ImageDownload as i

import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.data.eventbus.ReloadHomeData
import `in`.quaralix.prep.data.eventbus.ScrollParentView
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.QRScanner.QRScannerActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.home.HomeViewModel
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Callable

import kotlin.jvm.internal.Ref

/**
 * Both payload fields are untyped so that one class can carry every branch. A kind paired with the
 * wrong target or argument types fails only at run time, with a ClassCastException from the casts
 * inside run().
 */
class DispatchTask(
    val target: Any?,
    val kind: Int,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val screen = target as View
                val group = argument as EditTextCollector
                // Once CrashReporter tracks EditTextCollector, this branch does nothing more.
                // Otherwise any Throwable from the handler is reported against that same class
                // instead of escaping run().
                if (CrashReporter.isTracked(EditTextCollector::class.java)) return
                try {
                    // Only EditText instances reach the collector; any other View is silently
                    // ignored.
                    if (screen is EditText) {
                        group.handleEditText(screen)
                    }
                } catch (th: Throwable) {
                    CrashReporter.reportCrash(EditTextCollector::class.java, th)
                }
            }

            1 -> {
                val list = target as VideoLoader
                // The flag is cleared first, so loading is already false by the time load receives
                // the Uri.
                list.loading = false
                val assets = argument as Uri
                list.load(assets)
            }

            2 -> {
                val list = target as Runnable
                val manifest = argument as ScopedRunner
                // Because of the finally, release is called on the ScopedRunner even when the
                // Runnable throws; the exception still propagates after release.
                try {
                    list.run()
                } finally {
                    manifest.release()
                }
            }

            3 -> {
                val list = argument as List<*>
                val items = EventBuffer.ignored
                // A null target is allowed by this cast. Whether a null id is accepted then
                // depends only on the two membership checks below.
                val screenOrId = target as Int?
                if (screenOrId !in items && screenOrId in EventBuffer.allowed) {
                    // Batching is capped. Each accepted call raises batchCount, and once it
                    // reaches 5 the next accepted call empties the batch and resets the count
                    // without adding its list. Example: calls one to five add their lists and
                    // leave the count at 5, the sixth only clears, and the seventh starts again at
                    // count 1.
                    if (EventBuffer.batchCount >= 5) {
                        EventBuffer.batch().clear()
                        EventBuffer.batchCount = 0
                        return
                    }
                    // Inserting at index 0 puts the newest list's items ahead of everything
                    // already in the batch.
                    EventBuffer.batch().addAll(0, list as Collection<Nothing>)
                    EventBuffer.batchCount++
                }
            }

            4 -> {
                val list = target as GalteDorPlayerActivity
                // Without a lifecycle or a current state there is nothing to decide on, so the
                // task ends quietly.
                if (list.lifecycle == null ||
                    list.lifecycle.currentState == null
                ) return
                val resumed = list.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                val map = argument as Map<String, *>
                // Player data is requested with the map's url and the current player position, but
                // only when the activity is at least RESUMED, or when it is in picture-in-picture
                // mode on SDK 26 or newer. If the map has no url key, toString on the null value
                // sends the text "null".
                if (resumed) {
                    (list.viewModel as PlayerViewModel)
                        .requestPlayerData(
                            map["url"].toString(),
                            list.player.position.toString()
                        )
                } else if (Build.VERSION.SDK_INT >= 26 && list.isInPictureInPictureMode) {
                    (list.viewModel as PlayerViewModel)
                        .requestPlayerData(
                            map["url"].toString(),
                            list.player.position.toString()
                        )
                }
            }

            5 -> {
                val raw = target as String
                val snapshot = argument as Bundle
                // The same tracked-class guard as in the first branch, here keyed on
                // AppEventsLogger.
                if (CrashReporter.isTracked(AppEventsLogger::class.java)) return
                try {
                    // A fresh logger is built on every run from the SDK's application context and
                    // passed a null String second argument. It then logs the event name held in
                    // target with the Bundle as parameters.
                    AppEventsLogger.newLogger(FacebookSdk.getApplicationContext(), null as String?)
                        .logEvent(raw, snapshot)
                } catch (th: Throwable) {
                    CrashReporter.reportCrash(
                        AppEventsLogger::class.java,
                        th
                    )
                }
            }

            6 -> {
                val tracker = target as TreeIndexer
                val update = argument as TimerTask
                if (CrashReporter.isTracked(TreeIndexer::class.java)) return
                try {
                    // Any earlier timer is cancelled first, so repeated runs never leave two
                    // timers running the same update.
                    tracker.timer?.cancel()
                    // Clearing the stored hash means the next comparison in the indexing branch
                    // cannot match. The first tree indexed after a restart is therefore always
                    // sent.
                    tracker.lastHash = null
                    val value = Timer().also {
                        // The task runs immediately and then every 1000 ms, on the new Timer's own
                        // thread, until the next restart cancels that timer.
                        it.scheduleAtFixedRate(update, 0L, 1000L)
                    }
                    tracker.timer = value
                } catch (exception: Exception) {
                    CrashReporter.reportCrash(TreeIndexer::class.java, exception)
                } catch (th: Throwable) {
                    CrashReporter.reportCrash(
                        TreeIndexer::class.java,
                        th
                    )
                }
            }

            7 -> {
                val format = target as String
                val tracker = argument as TreeIndexer
                if (CrashReporter.isTracked(TreeIndexer::class.java)) return
                try {
                    val builder = format.toByteArray(Charsets.UTF_8)
                    // The MD5 of the tree text acts as a change detector. Identical text gives the
                    // same hash as the one stored in lastHash, and the request is skipped.
                    val ref = Utility.md5hash(format)
                    val token = AccessToken.Companion
                    val config = AccessToken.getCurrentAccessToken()
                    // A null hash always counts as changed, so indexing still happens when hashing
                    // fails.
                    if (ref == null || ref != tracker.lastHash) {
                        TreeIndexer.TAG
                        // The request is built from the text, the current access token (which may
                        // be null) and the SDK application id, with the fixed type "app_indexing".
                        // The hash is passed along with it.
                        tracker.index(
                            ViewIndexer.buildAppIndexingRequest(
                                format,
                                config,
                                FacebookSdk.getApplicationId(), "app_indexing"
                            ),
                            ref
                        )
                    }
                } catch (th: Throwable) {
                    CrashReporter.reportCrash(
                        TreeIndexer::class.java,
                        th
                    )
                }
            }

            8 -> {
                val helper = target as PurchaseHistoryQuerier
                val wait = argument as Runnable
                if (CrashReporter.isTracked(PurchaseHistoryQuerier::class.java)) return
                try {
                    // The history query is given a new ArrayList built from purchases rather than
                    // the live list, and the Runnable is handed on to queryHistory.
                    helper.queryHistory(
                        ArrayList(helper.purchases),
                        wait
                    )
                } catch (th: Throwable) {
                    CrashReporter.reportCrash(
                        PurchaseHistoryQuerier::class.java,
                        th
                    )
                }
            }

            9 -> {
                // -9223372036854775807L stands for an unknown duration
                val handler = target as MediaPeriodState
                val headers = handler.icyHeaders
                val id = argument as SeekMap
                // When ICY headers are present, the supplied seek map is replaced by an Unseekable
                // one with unknown duration, so seeking is disabled for that stream.
                handler.seekMap =
                    if (headers == null) {
                        id
                    } else {
                        Unseekable(-9223372036854775807L)
                    }
                // A map that reports an unknown duration is wrapped in TrimmingSeekMap only when
                // this state already holds a known durationUs, so that known duration can be
                // applied to the map.
                if (id.durationUs == -9223372036854775807L &&
                    handler.durationUs != -9223372036854775807L
                ) {
                    handler.seekMap = TrimmingSeekMap(handler, handler.seekMap)
                }
                handler.durationUs = handler.seekMap.durationUs
                // The stream counts as live only if preparation has not happened before and the
                // incoming map has no duration. Example: a first prepare with an unknown duration
                // gives live true and periodType 7; any known duration gives 1.
                val live = !handler.wasPrepared && id.durationUs == -9223372036854775807L
                handler.isLive = live
                handler.periodType = if (live) 7 else 1
                // The listener receives the possibly replaced duration, but seekability is taken
                // from the incoming map even when an Unseekable map was installed above.
                handler.listener.notifyTimeline(
                    handler.durationUs,
                    id.isSeekable,
                    handler.isLive
                )
                // Preparation is finished from here only when loading has not already finished.
                if (!handler.finishedLoading) {
                    handler.finishPreparation()
                }
            }

            10 -> {
                val raw = target as String
                val value = argument as AppEvent
                if (CrashReporter.isTracked(OnDeviceProcessingManager::class.java)) return
                try {
                    // The single event is sent as a one-element list under the string held in
                    // target.
                    val events = listOf(value)
                    // Each layer is checked and reported apart. A failure inside EventSender is
                    // reported against EventSender and does not reach the outer OnDeviceProcessingManager catch.
                    if (CrashReporter.isTracked(EventSender::class.java)) return
                    try {
                        EventSender.sendCustomEvents(
                            raw,
                            events
                        )
                    } catch (th: Throwable) {
                        CrashReporter.reportCrash(
                            EventSender::class.java,
                            th
                        )
                    }
                } catch (th: Throwable) {
                    CrashReporter.reportCrash(
                        OnDeviceProcessingManager::class.java,
                        th
                    )
                }
            }

            11 -> {
                val binding = (target as CommunityChatFragment).binding as SearchScreenBinding2
                // The ref's element is read through its text. A non-numeric value, or a null
                // element that reads as "null", throws NumberFormatException out of run().
                val position = (argument as Ref.ObjectRef<*>)
                    .element
                    .toString()
                    .toInt()
                // This jumps straight to the adapter position with no animation.
                binding.list.scrollToPosition(position)
            }

            12 -> {
                val scroller = target as ChatListFragment
                val id = argument as ScrollParentView
                val screen = scroller.binding as ScrollBinding
                val offset = id.offset
                // The list is scrolled vertically by the given pixel offset with animation; a
                // negative offset scrolls up.
                screen.recyclerView.smoothScrollBy(0, offset)
            }

            13 -> {
                val player = ((target as ProgressPanel).extra as PlayerHolder).player
                val listener = argument as VideoSize
                // The VideoSize is stored on the player before listeners are told, so a listener
                // reading pageListener during the event sees the new value.
                player.pageListener = listener
                // Event code 25 goes to every registered listener, each receiving a
                // PageListenerAdapter that wraps the same VideoSize.
                player.listeners.sendEvent(25, PageListenerAdapter(listener))
            }

            14 -> {
                val dispatcher = ((target as ProgressPanel)
                    .extra as PlayerHolder)
                    .player
                    .dispatcher
                // Each post gets a fresh token from the dispatcher, and the same token is also
                // placed inside the EventAction. The Exception argument may be null.
                val token = dispatcher.newToken()
                dispatcher.post(
                    token,
                    1030,
                    EventAction(
                        token,
                        argument as Exception?,
                        12
                    )
                )
            }

            15 -> {
                val dispatcher = ((target as ProgressPanel)
                    .extra as PlayerHolder)
                    .player
                    .dispatcher
                val token = dispatcher.newToken()
                // Same posting pattern as the previous branch, but with another event code and a
                // nullable String payload.
                dispatcher.post(
                    token,
                    1019,
                    EventAction(
                        token,
                        argument as String?,
                        20
                    )
                )
            }

            // Passing false tells JobScheduler that the finished job does not need to be
            // rescheduled.
            16 -> (target as JobInfoSchedulerService).jobFinished(
                argument as JobParameters,
                false
            )

            17 -> {
                val panel = target as VideoSurface
                // The old texture and surface are captured before being overwritten, so they can
                // still be released after the swap.
                val texture = panel.surfaceTexture
                val surface2 = panel.surface
                val value = argument as SurfaceTexture
                val surface = Surface(value)
                panel.surfaceTexture = value
                panel.surface = surface
                // Every listener's player is moved to the new Surface before the old objects are
                // released below, so no player is left pointing at a released surface.
                panel.listeners.forEach {
                    it.player.setVideoOutput(surface)
                }
                // Either old object may be null on the first swap; the safe calls skip releasing
                // them.
                texture?.release()
                surface2?.release()
            }

            18 -> {
                val story = target as DeferredProvider
                val value = argument as ValueFuture
                // The value can be set only once. The first call stores it and detaches any
                // pending callback while holding the provider's lock. That callback is invoked
                // with the value after the lock is released.
                if (story.value === DeferredProvider.UNSET) {
                    synchronized(story) {
                        val result = story.pendingCallback
                        story.pendingCallback = null
                        story.value = value
                        result
                    }.onResolved(value)
                    return
                }
                // A later call, made when the value is no longer UNSET, ends in this exception.
                throw IllegalStateException("provide() can be called only once.")
            }

            19 -> {
                val data = target as ResultHolder
                val value = argument as ValueFuture
                // The holder's lock makes the check of values and the add into either list one
                // atomic step with respect to other code locking the same holder.
                synchronized(data) {
                    val all = data.values
                    // When values already exists, the future's result is taken right away with get
                    // and added to it.
                    if (all != null) {
                        all.add(value.get())
                        return@synchronized
                    }
                    // Otherwise the future itself is queued in pending.
                    data.pending.add(value)
                }
            }

            20 -> UserMetadataRollouts.b(
                (target as UserMetadata),
                argument as List<Nothing>
            )

            21 -> (target as IntentHandler).handleIntent(argument as Intent)

            22 -> {
                val source = argument as TaskCompletionSource<Any?>
                val list = FirebaseMessaging.INSTANCE_ID_SCOPE
                val messaging = target as FirebaseMessaging

                try {
                    // Tasks.await blocks this thread until the token task completes. Its result,
                    // or any Exception it throws, completes the caller's TaskCompletionSource, so
                    // the caller only ever observes that source.
                    source.setResult(com.google.android.gms.tasks.Tasks.await(messaging.token))
                } catch (exception: Exception) {
                    source.setException(exception)
                }
            }

            23 -> {
                val source = argument as TaskCompletionSource<Any?>
                val inProgress = target as i
                try {
                    // The download runs synchronously on this thread. Its result, or any Exception
                    // it throws, completes the TaskCompletionSource.
                    source.setResult(
                        inProgress.blockingDownload()
                    )
                } catch (exception: Exception) {
                    source.setException(exception)
                }
            }

            24 -> {
                val merger = target as ThreadConfig
                // The configured priority is applied to the current thread before the Runnable
                // starts.
                Process.setThreadPriority(merger.priority)
                val init = merger.threadPolicy.takeIf { it != null }
                if (init != null) {
                    // A StrictMode policy is installed only when one is configured. Neither this
                    // policy nor the priority is restored afterwards, so both stay on the thread.
                    StrictMode.setThreadPolicy(init)
                }
                (argument as Runnable).run()
            }

            25 -> {
                val pool = target as Callable<*>
                val holder = argument as ActivityState
                try {
                    // The Callable runs on this thread, and its result is then published to the
                    // holder's future.
                    val runnable = pool.call()
                    val resolver = holder.future as PendingResult
                    // The compare-and-set succeeds only while the future has no result yet. A null
                    // result is stored as NULL_RESULT so it stays distinct from the unset state.
                    // Only the winning call triggers completion.
                    if (FutureUtils.atomicHelper.compareAndSet(
                            resolver,
                            null,
                            runnable ?: FutureUtils.NULL_RESULT
                        )
                    ) {
                        FutureUtils.postComplete(resolver)
                    }
                } catch (exception: Exception) {
                    // A failure from call, or from publishing the result, is recorded through
                    // setFailure on the holder.
                    holder.setFailure(exception)
                }
            }

            26 -> {
                val panel = target as QRScannerActivity
                val value = argument as Result
                (panel.binding as QrScannerBinding).topRightImage.visibility = View.GONE
                (panel.binding as QrScannerBinding).messageText.visibility = View.VISIBLE
                (panel.binding as QrScannerBinding).messageText.text = value.text
                (panel.binding as QrScannerBinding).actionButton.visibility = View.VISIBLE
                (panel.binding as QrScannerBinding).bottomRightImage.visibility = View.VISIBLE
                (panel.binding as QrScannerBinding).bottomLeftImage.visibility = View.GONE
                // Scanning stops as soon as a result is shown, and the scanned text appears in
                // messageText.
                panel.codeScanner.setScanning(false)

                (panel.binding as QrScannerBinding).actionButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                // The animator is cancelled and dropped, so the assignment that follows leaves no
                // reference to the stopped animation.
                panel.animator?.cancel()
                panel.animator = null

                (panel.binding as QrScannerBinding).overlayView.clearAnimation()
                (panel.binding as QrScannerBinding).overlayView.visibility = View.GONE
                panel.scanning = false
                // Any pending resetRunnable post is removed so that it does not run after the
                // result has been displayed; the flash is also switched off.
                panel.handler.removeCallbacks(panel.resetRunnable)
                panel.setFlash(false)
            }

            27 -> {
                val error = target as QRScannerActivity
                val exception = argument as Throwable
                // When the Throwable has no message, string concatenation shows the text "Camera
                // error: null".
                Toast.makeText(
                    error,
                    "Camera error: " +
                        exception.message,
                    Toast.LENGTH_LONG
                ).show()
            }

            // This mirrors the branch with kind 2, but with target and argument swapped: the
            // runner is the target and the Runnable is the argument.
            28 -> {
                val list = target as ScopedRunner
                val find = argument as Runnable
                try {
                    find.run()
                } finally {
                    list.release()
                }
            }

            else -> {
                val screen = target as HomeActivity
                val id = argument as HomeModel

                try {
                    // Nothing is touched once the activity is finishing.
                    if (screen.isFinishing) {
                        return
                    }

                    (screen.binding as ActivityHomeBinding).content.progressBar?.visibility = View.GONE
                    // A model with no tab list ends loading at once; its menu and name fields are
                    // not applied.
                    if (id.homeTabList == null) {
                        screen.finishHomeLoading()
                        return
                    }
                    if (id.menuItems?.size ?: 0 > 0) {
                        try {
                            // The menu list is replaced in place and the adapter is notified. Any
                            // Exception here, including a null adapter, ends loading and skips the
                            // rest of the update.
                            screen.menuItems.clear()
                            screen.menuItems.addAll(
                                HomeActivity.getStaticMenuList(
                                    id.menuItems
                                )
                            )
                            screen.menuAdapter!!.notifyDataSetChanged()
                        } catch (exception: Exception) {
                            screen.finishHomeLoading()
                            return
                        }
                    }
                    if (id.homeTabList != null) {
                        // The model is stored in LargeDataHandler before the name, the category
                        // layout and the tabs are set up.
                        screen.dismissDialog()
                        LargeDataHandler.getInstance()?.homeModel = id

                        // With no display name the field is set to an empty string, so text from
                        // an earlier model is not left behind.
                        if (id.dispname != null) {
                            (screen.binding as ActivityHomeBinding).userNameTextView.text = id.dispname
                        } else {
                            (screen.binding as ActivityHomeBinding).userNameTextView.text = ""
                        }

                        // The category row is hidden when settingsAppId contains
                        // "com.example.exam" and shown otherwise. Its click listener is set in
                        // both cases.
                        if (AppConstant.settingsAppId.contains("com.example.exam")) {
                            (screen.binding as ActivityHomeBinding).categoryLayout.visibility = View.GONE
                        } else {
                            (screen.binding as ActivityHomeBinding).categoryLayout.visibility = View.VISIBLE
                        }
                        (screen.binding as ActivityHomeBinding).categoryLayout.setOnClickListener(
                            HomeClickListener(
                                screen,
                                4
                            )
                        )

                        // Both paths store the model again, set the home URLs and build the tabs.
                        // Only the else path also launches ReloadHomeDataCoroutine on the main
                        // dispatcher and posts ReloadHomeData on the default EventBus.
                        if (LargeDataHandler.getInstance()?.homeModel != null) {
                            // Set the LargeDataHandler with the HomeModel object
                            LargeDataHandler.getInstance()?.homeModel = id
                            LargeDataHandler.getInstance()?.setHomeUrls(id)
                            screen.setupTabs(id)
                        } else {
                            LargeDataHandler.getInstance()?.homeModel = id
                            LargeDataHandler.getInstance()?.setHomeUrls(id)
                            screen.setupTabs(id)
                            CoroutineLauncher.launch(Dispatchers.Main, null, 0, ReloadHomeDataCoroutine(2, null), 3)
                            EventBus.getDefault().post(ReloadHomeData())
                        }
                    } else {
                        (screen.binding as ActivityHomeBinding).content.progressBar?.visibility = View.GONE

                        if (LargeDataHandler.getInstance()?.homeModel != null) {
                            if (LargeDataHandler.getInstance()?.homeModel == null) {
                                (screen.binding as ActivityHomeBinding).content.retryLayout?.visibility = View.VISIBLE
                            }
                        } else {
                            (screen.binding as ActivityHomeBinding).content.retryLayout?.visibility = View.VISIBLE
                        }
                        screen.dismissDialog()
                    }
                    // If the stored model carries a wallet URL, home data is fetched through the
                    // view model using that URL.
                    LargeDataHandler.getInstance()
                        ?.homeModel
                        ?.walletUrl
                        ?.takeIf {
                            it != null
                        }?.let {
                            (screen.viewModel as HomeViewModel).fetchHomeData(
                                LargeDataHandler
                                    .getInstance()
                                    ?.homeModel
                                    ?.walletUrl!!
                            )
                        }
                } catch (exception: Exception) {
                    // Any Exception anywhere in this update ends loading instead of escaping
                    // run().
                    screen.finishHomeLoading()
                    return
                }
            }
        }
    }
}
