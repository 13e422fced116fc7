/*
 * Runs one of many small deferred UI and bookkeeping actions, picked by an integer kind over an
 * untyped payload. run() switches on kind, casts payload to the type that branch expects and acts
 * on it; only kind 17 goes through the private helper commitJoinedPrefs. The pair must match,
 * since each branch casts without checking and a mismatched payload throws ClassCastException.
 * Kinds 0 and 17 work under a lock. Kinds 8, 10 and 13 clear state after use, so a repeat run does
 * nothing. Kinds 4, 5, 21 and 24 catch exceptions, so a failure there does not escape run().
 */
package app.tasks2

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import app.binding.AppBarScreenBinding
import app.binding.ActivityHomeBinding
import app.binding.PagerBinding
import app.binding.QrScannerBinding
import app.binding.NoteDialogBinding as SearchBarBinding2
import app.binding.SummaryBinding3
import app.binding.TabToolbarBinding
import app.binding.ActivityIvsPlayerBinding1 as ViewBindingBase
import app.binding.StageWebViewLayoutBinding as WebViewBinding2
import app.binding.WebViewScreenBinding
import androidx.fragment.app.Fragment as FragmentHost
import app.config.Constants
import app.crashreport.CrashReporter
import app.datepicker.QuizDateCache
import app.edge.CallbackDispatcher
import app.hilt.fragment.QuizFragment
import app.playerview.FullscreenWebChromeClient
import app.player.interaction.PlayerFeedbackFragment
import app.player.interaction.PlayerNotesFragment
import app.ui.events.VideoFrameListener
import app.tasks2.AsyncCodecCallback as RotationListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.carousel.CarouselLayoutManager
import playerchat.ChatFragment
import kotlin.math.roundToInt
import android.content.res.Resources
import keyboard.KeyboardUtils
import kotlin.Pair as KeyValuePair
import prefs.SharedPrefsQueue
import viewscan.ActivityViewScanner
import viewscan.ViewClickTracker
import viewscan.ViewScanRegistry
import viewscan.ViewTextUtils
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.appevents.internal.AppEventUtility
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils
import status.StatusCheckTask
import com.facebook.internal.FeatureManager
import scheduling.FlushTask
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import video.SurfaceTextureOwner
import toggle.StateController
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.QRScanner.QRScannerActivity
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IVSViewModel
import `in`.quaralix.prep.ui.component.playerview.ivsplayer.IvsPlayerActivity
import `in`.quaralix.prep.ui.component.preroll.PreRollActivity
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexActivity
import `in`.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import `in`.quaralix.prep.ui.component.zone.ZoneActivity
import java.lang.ref.Reference
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min

/**
 * The payload is only meaningful together with kind: kinds 0 to 27 each expect one payload type,
 * and any other kind falls to the last branch, which expects a BrineRexActivity.
 */
class DelayedRunnable(
    val payload: Any,
    val kind: Int,
) : Runnable {
    /**
     * Stores the queued items as one string under the queue's key, with each item followed by the
     * separator; for example items a and b with separator "," are stored as "a,b,".
     */
    private fun commitJoinedPrefs() {
        val queue = payload as SharedPrefsQueue
        // Holding the deque's monitor for the whole loop means no other code that locks the same
        // deque can change it while it is being joined and written.
        synchronized(queue.queue as ArrayDeque<*>) {
            val editor = (queue.preferences as SharedPreferences).edit()
            val s = queue.key as String
            val builder = StringBuilder()
            for (s1 in queue.queue as ArrayDeque<*>) {
                builder.append(s1)
                builder.append(queue.separator as String)
            }
            // commit() writes synchronously, so the joined value is on disk before run() returns.
            editor.putString(s, builder.toString()).commit()
        }
    }

    override fun run() {
        when (kind) {
        0 -> {
            val listener = payload as RotationListener
            // The check, decrement and firing all happen under the listener's lock, so two runs
            // cannot both see the same count.
            synchronized(listener.lock) {
                if (!listener.released) {
                    // Nothing happens once the listener is released. A count of 1 becomes 0 and
                    // fires. A count of 0 becomes -1 and fails with IllegalStateException. Any
                    // larger count is only decremented.
                    val l = listener.pendingCount - 1L
                    listener.pendingCount = l
                    if (l <= 0L) {
                        if (l < 0L) {
                            listener.fail(IllegalStateException())
                        } else {
                            listener.fire()
                        }
                    }
                }
            }
            return
        }

        1 -> {
            val fragment = payload as PlayerFeedbackFragment
            fragment.animateFeedbackPanel(false)
            return
        }

        2 -> {
            val fragment = payload as PlayerNotesFragment
            (fragment.binding as SearchBarBinding2).etNotes.requestFocus()
            val text = (fragment.binding as SearchBarBinding2).etNotes
            KeyboardUtils.showKeyboard(text)
            return
        }

        3 -> {
            val host = payload as FragmentHost
            val activity = host.activity
            // A fragment that is not attached has no activity, so the orientation change is
            // skipped instead of failing.
            if (activity != null) {
                // 6 is ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, which allows either
                // landscape side by sensor.
                activity.setRequestedOrientation(6)
            }
            return
        }

        4 -> {
            val defaultFlag = IvsPlayerActivity.DEFAULT_FLAG
            val activity = payload as IvsPlayerActivity
            try {
                // Visibility 0 is View.VISIBLE, so controls are hidden whenever the surface
                // container is invisible or gone. Any exception, such as an unset binding or view
                // model, is dropped.
                if ((activity.binding as ViewBindingBase).surfaceContainer.visibility != 0) {
                    (activity.viewModel as IVSViewModel).setControlsVisible(false)
                }
            } catch (e: Exception) {
            }
            return
        }

        5 -> {
            val scanner = payload as ActivityViewScanner
            // The whole scan is skipped once CrashReporter tracks this class.
            if (!CrashReporter.isTracked(ActivityViewScanner::class.java)) {
                val reference: Reference<*> = scanner.activityReference
                // The inner catch drops ordinary exceptions from the scan. The outer catch only
                // sees other Throwables, such as Errors, and reports them against
                // ActivityViewScanner.
                try {
                    try {
                        val view = AppEventUtility.getRootView(reference.get() as Activity?)
                        // The activity is held by a Reference and can be cleared, in which case
                        // nothing is scanned.
                        val activity = reference.get() as Activity?
                        if (view != null && activity != null) {
                            for (
                                childView in
                                ViewTextUtils.collectViews(view) as ArrayList<View>
                            ) {
                                // Views flagged as sensitive user data are never read or tracked.
                                if (SensitiveUserDataUtils.isSensitiveUserData(childView)) {
                                    continue
                                }
                                val s = ViewHierarchy.getTextOfView(childView)
                                // Only views whose text is 1 to 300 characters long get a click
                                // tracker, attached with the root view and the activity's local
                                // class name.
                                if (s.length > 0 && s.length <= 300) {
                                    val set = ViewScanRegistry.registeredViews
                                    val localClassName = activity.localClassName
                                    ViewClickTracker.attach(childView, view, localClassName)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    return
                } catch (e: Throwable) {
                    CrashReporter.reportCrash(ActivityViewScanner::class.java, e)
                }
            }
            return
        }

        6 -> {
            val task = payload as StatusCheckTask
            val checker = FeatureManager
            // Reads the feature flag for the task's target and passes the boolean straight to the
            // task's callback.
            val result = FeatureManager.isEnabled(task.target)
            task.callback.onResult(result)
            return
        }

        7 -> {
            val scheduler = payload as FlushTask
            // The scheduler is wrapped in a second dispatcher of kind 8, which runs inside the
            // executor's critical section rather than on this thread directly.
            val dispatcher = CallbackDispatcher(scheduler, 8)
            (scheduler.taskExecutor as SynchronizationGuard).runCriticalSection(dispatcher)
            return
        }

        8 -> {
            val owner = payload as SurfaceTextureOwner
            val surface: Surface? = owner.surface
            // The surface is detached from every listener's player before it is released below, so
            // no player still holds a surface that has been freed.
            if (surface != null) {
                // CopyOnWriteArrayList iterates a snapshot, so listeners added or removed
                // concurrently do not break this loop.
                for (listener in owner.listeners as CopyOnWriteArrayList<VideoFrameListener>) {
                    listener.player.setVideoSurface(null)
                }
            }
            val texture: SurfaceTexture? = owner.surfaceTexture
            texture?.release()
            surface?.release()
            // Clearing both fields makes a second run find nulls and skip both the detaching and
            // the releasing.
            owner.surfaceTexture = null
            owner.surface = null
            return
        }

        9 -> {
            val fragment = payload as QuizFragment
            if (QuizDateCache.provider.getDataHandler().quizOnDateModel != null) {
                val pager = (fragment.binding as PagerBinding).pager
                // On the last page, while a quiz-on-date model is cached, the pager jumps back to page 0
                // without animation. In every other case it moves one page forward with animation.
                if (pager != null && pager.currentItem + 1 == fragment.pageCount) {
                    val pager1 = (fragment.binding as PagerBinding).pager
                    if (pager1 != null) {
                        pager1.setCurrentItem(0, false)
                    }
                    return
                }
            }
            // For example, with currentItem 2 the pager moves to item 3 with smooth scrolling.
            val pager = (fragment.binding as PagerBinding).pager
            if (pager != null) {
                val pager1 = (fragment.binding as PagerBinding).pager
                val integer = pager1?.currentItem?.plus(1)
                pager.setCurrentItem(integer!!, true)
            }
            return
        }

        10 -> {
            val activity = payload as StageWebInterfaceActivity
            // The flag is cleared right after the reload, so the web view reloads at most once per
            // activity instance.
            if (activity.isInitialLoad) {
                (activity.binding as WebViewBinding2).webView.reload()
                activity.isInitialLoad = false
            }
            return
        }

        11 -> {
            val fragment = payload as ChatFragment
            val instance = LargeDataHandler.getInstance()
            if (instance != null) {
                val ivsChatModel = instance.ivsChatModel
                if (ivsChatModel != null) {
                    val getChatsUrl = ivsChatModel.getChatsUrl
                    if (getChatsUrl != null) {
                        val instance1 = LargeDataHandler.getInstance()
                        if (instance1 != null) {
                            val ivsChatModel1 = instance1.ivsChatModel
                            if (ivsChatModel1 != null) {
                                val state = ivsChatModel1.state
                                // A post needs a chat model, a non-null state and a chats URL that
                                // is not blank.
                                if (state != null && !getChatsUrl.isBlank()
                                ) {
                                    // An empty state is sent as "0"; any other state is sent
                                    // unchanged in the "state" field.
                                    if (state != "") {
                                        val map = mapOf(
                                            KeyValuePair("state", state)
                                        )
                                        (fragment.viewModel as PlayerViewModel).submitForm(
                                            getChatsUrl, map
                                        )
                                    } else {
                                        val map = mapOf(
                                            KeyValuePair("state", "0")
                                        )
                                        (fragment.viewModel as PlayerViewModel).submitForm(
                                            getChatsUrl, map
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return
        }

        12 -> {
            (payload as ComponentActivity).invalidateMenu()
            return
        }

        13 -> {
            val executor = payload as androidx.activity.j_2
            val runnable = executor.N
            // The stored runnable runs once and is then cleared, so another run of this kind does
            // nothing until a new one is stored.
            if (runnable != null) {
                runnable.run()
                executor.N = null
            }
            return
        }

        14 -> {
            androidx.activity.k_2.a(payload as androidx.activity.k_2)
            return
        }

        15 -> {
            val owner = payload as androidx.lifecycle.I_2
            val counter = owner.N
            val registry = owner.R
            // The ON_PAUSE step sets O before the ON_STOP check, so when both N and M are 0 a
            // single run dispatches ON_PAUSE and then ON_STOP, in that order.
            if (counter == 0) {
                owner.O = true
                registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
            // ON_STOP is dispatched only when M is 0 and O has already been set, here or earlier,
            // and P is set after it.
            if (owner.M == 0 && owner.O) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                owner.P = true
            }
            return
        }

        16 -> {
            (payload as com.google.android.material.timepicker.e_2).m()
            return
        }

        17 -> {
            commitJoinedPrefs()
            return
        }

        18 -> {
            val request = payload as com.google.firebase.messaging.u_2
            request.a.action
            // Completes the request's result holder with null.
            request.b.trySetResult(null)
            return
        }

        19 -> {
            ((payload as FullscreenWebChromeClient).host as
                NormalWebViewActivity).setRequestedOrientation(6)
            return
        }

        20 -> {
            val defaultFlag = QRScannerActivity.defaultFlag
            val activity = payload as QRScannerActivity
            val binding = activity.binding as QrScannerBinding
            val view = binding.scanLine
            // Sizes depend on measured view sizes, so the scanner view must already be laid out;
            // otherwise width and height are 0 and every size below is 0. Example: a 800 x 1200
            // scanner view gives f = 800 × 0.75 = 600.
            val f = min((
                binding.scannerView.width /
                    1.0f
            ), (
                binding.scannerView.height /
                    1.0f
            )) *
                0.75f
            val layoutParams = binding.previewContainer.layoutParams
            layoutParams.width = f.toInt()
            // The preview container becomes a square of side f, 600 x 600 in the example.
            layoutParams.height = layoutParams.width
            binding.previewContainer.setLayoutParams(layoutParams)
            val layoutParams1 = view.layoutParams
            layoutParams1.width =
                (
                layoutParams.width *
                    1.0f
            ).toInt()
            // The scan line is as wide as the preview and 7 dp tall in pixels, 14 px at density 2.
            layoutParams1.height = (7.0f * Resources.getSystem().displayMetrics.density).roundToInt()
            view.setLayoutParams(layoutParams1)
            // Travel distance is half of 90% of the side: 600 × 0.9 / 2 = 270 in the example,
            // keeping the line inside the square.
            val f1 =
                (
                f *
                    0.9f
            ) /
                2.0f
            // Resetting translation first makes every start begin from the centre, whatever an
            // earlier animation left behind.
            view.setTranslationY(0.0f)
            view.setVisibility(0)
            // The line moves centre, down f1, centre, up f1, centre, so with f1 = 270 it sweeps
            // from 270 to -270.
            val animator =
                ObjectAnimator.ofFloat(
                    view,
                    "translationY",
                    *floatArrayOf(
                        0.0f,
                        f1,
                        0.0f,
                        -f1,
                        0.0f
                    )
                )
            animator.setDuration(3000L)
            // A repeat count of -1 is ValueAnimator.INFINITE, so one 3000 ms sweep repeats at a
            // constant, linear speed.
            animator.setRepeatCount(-1)
            animator.setInterpolator(LinearInterpolator())
            // The running animator is stored on the activity so other code there can reach it.
            activity.animator = animator
            animator.start()
            val animation: Animation = AlphaAnimation(0.4f, 1.0f)
            animation.setDuration(800L)
            // Repeat mode 2 is REVERSE with infinite repeats, so alpha pulses 0.4 to 1 and back
            // every 800 ms while the line moves.
            animation.setRepeatMode(2)
            animation.setRepeatCount(-1)
            view.startAnimation(animation)
            return
        }

        21 -> {
            val defaultTabIndex = HomeActivity.DEFAULT_TAB
            val activity = payload as HomeActivity
            try {
                activity.hideStatus = "false"
                ((activity.binding as ActivityHomeBinding).wallet?.walletLayout as LinearLayout?)?.setVisibility(
                    0
                )
                val instance = LargeDataHandler.getInstance()
                if (instance != null) {
                    val homeModel = instance.homeModel
                    if (homeModel != null) {
                        val popUpModel = homeModel.popUpModel
                        // A popup is considered only when the home model has one and the activity
                        // has not shown a popup yet.
                        if (popUpModel != null && !activity.isPopupShown) {
                            val applicationContext: Context = activity.applicationContext
                            val keys = Constants.KEYS
                            val sharedPreferences = applicationContext.getSharedPreferences(
                                "LoginPref", 0
                            )
                            sharedPreferences.edit()
                            // Reads the last popup time in milliseconds from the private
                            // "LoginPref" file, defaulting to 0.
                            val l = sharedPreferences.getLong("popup_last_time", 0L)
                            if (!java.lang.Long.valueOf(l).equals(0)) {
                                // timeoutInfo is in seconds: a last time of 1,000,000 ms with
                                // timeout "60" gives 1,060,000 ms, and the popup shows only once
                                // the current time is after that.
                                val l1 = l + Integer.parseInt(
                                    popUpModel.timeoutInfo
                                ) * 1000L
                                val date = Date(l1)
                                if (Date().after(date)) {
                                    activity.showPopup(popUpModel)
                                }
                            } else {
                                activity.showPopup(popUpModel)
                            }
                        }
                    }
                }
                val editor = activity.applicationContext
                    .getSharedPreferences("updater", 0).edit()
                editor.putBoolean("hide", false)
                // commit() stores the "hide" flag synchronously before run() returns.
                editor.commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        22 -> {
            val defaultPosition = ZoneActivity.DEFAULT_POSITION
            val activity = payload as ZoneActivity
            val binding = activity.binding as TabToolbarBinding
            val size = activity.zoneObjects.size
            // The pager is set to the index equal to the number of zone objects; with 3 objects it
            // goes to item 3.
            binding.pager.setCurrentItem(size)
            return
        }

        23 -> {
            (payload as CarouselLayoutManager).requestLayout()
            return
        }

        24 -> {
            val activity = payload as PreRollActivity
            try {
                val initialState = PreRollActivity.INITIAL_STATE
                (activity.binding as WebViewScreenBinding).bottomLayout.setVisibility(8)
            } catch (e: Exception) {
            }
            return
        }

        25 -> {
            val initialIndex = SummaryAnalyticsActivity.INITIAL_INDEX
            val activity = payload as SummaryAnalyticsActivity
            // The dialog is dismissed first, then the loader's title, app bar and back icon are
            // shown and the left layout is removed from layout.
            activity.dismissDialog()
            ((activity.binding as SummaryBinding3).loaderView.titleText as AppCompatTextView).setVisibility(0)
            ((activity.binding as SummaryBinding3).loaderView.appBar as AppBarLayout).setVisibility(0)
            ((activity.binding as SummaryBinding3).loaderView.backIcon as ImageView).setVisibility(0)
            (activity.binding as SummaryBinding3).leftLayout.setVisibility(8)
            return
        }

        26 -> {
            (payload as StateController).setActive(false)
            return
        }

        27 -> {
            // This kind does nothing.
            return
        }

        else -> {
            val activity = payload as BrineRexActivity
            val layout = (activity.binding as AppBarScreenBinding).container
            // Applies a bottom padding of 108 to the app bar screen's container through the
            // activity's own helper.
            activity.setBottomPadding(layout, 108)
        }
        }
    }
}
