/*
 * Measures a player screen's media area once after layout and prepares keyboard handling from that
 * height. The listener removes itself from mainMediaRelative's observer and records the measured
 * height in lastPlayerState or pendingSpeedIndex. PlayerControls later uses that field as the full
 * height. Action 1 builds a KeyboardPopupWindow with the height, posts pf_2 to show it and stores
 * it on the activity. Action 2 adds a PlayerControls to a new KeyboardHeightWatcher's listeners.
 * Other action values only record the height.
 */
package app.playerview

import android.view.View
import android.view.ViewTreeObserver
import app.base.BaseActivity
import app.binding.DetailScreenBinding
import app.binding.PlayerBinding2
import app.config.KeyboardHeightWatcher
import app.config.KeyboardPopupWindow
import callbacks.ExtractorsFactoryHolder
import com.google.android.gms.internal.ads.pf_2
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity

/**
 * mode 0 expects a NativeVideoPlayerActivity host, and any other value a GalteDorPlayerActivity;
 * action picks the keyboard setup.
 */
class PlayerLayoutListener(
    private val host: BaseActivity,
    private val action: Int,
    private val mode: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val action = action
        val activity = host
        when (mode) {
            0 -> {
                val ctx = activity as NativeVideoPlayerActivity
                // If anything throws after the removal below, the catch discards it and the
                // listener does not run again, so the setup is not retried.
                try {
                    val cl: View = (ctx.binding as PlayerBinding2).mainMediaRelative
                    val l: ViewTreeObserver = cl.viewTreeObserver
                    // The removal only takes effect if the listener was added to this same view's
                    // observer.
                    l.removeOnGlobalLayoutListener(this)

                    // This is the media area's height before any reveal shrinks it, and
                    // resetLayout restores exactly this value.
                    ctx.lastPlayerState = (ctx.binding as PlayerBinding2).mainMediaRelative.measuredHeight

                    if (action == 1) {
                        ctx.isFullscreenPending = true
                        val popWindow = KeyboardPopupWindow(ctx,
                            ctx.lastPlayerState)
                        if (!popWindow.isShowing) {
                            val decorView: View = popWindow.activity.window.decorView
                            // post runs the pf_2 runnable later on the main thread, not inside
                            // this layout callback.
                            decorView.post(pf_2(24, popWindow, decorView, false))
                        }
                        popWindow.keyboardListener =
                            ExtractorsFactoryHolder(ctx, 22)
                        // The popup is kept on the activity, since otherwise only this local value
                        // refers to it.
                        ctx.popupWindow = popWindow
                    } else if (action == 2) {
                        // kind 0 matches this branch's activity type, so the casts inside
                        // PlayerControls succeed.
                        val keyListener = PlayerControls(ctx, 0)
                        val watcher = KeyboardHeightWatcher(
                            ctx.applicationContext,
                            ctx.mainContainer
                        )
                        watcher.listeners.add(keyListener)
                    }
                } catch (ignored: Exception) {}
            }
            else -> {
                // Mirrors mode 0, with pendingSpeedIndex as the stored height, wasInPip as the
                // flag, 27 for the keyboard listener and PlayerControls kind 1.
                val ctx = activity as GalteDorPlayerActivity
                try {
                    val l: ViewTreeObserver =
                        (ctx.binding as DetailScreenBinding).mainMediaRelative.viewTreeObserver
                    l.removeOnGlobalLayoutListener(this)

                    ctx.pendingSpeedIndex = (ctx.binding as DetailScreenBinding).mainMediaRelative.measuredHeight

                    if (action == 1) {
                        ctx.wasInPip = true
                        val popWindow = KeyboardPopupWindow(ctx,
                            ctx.pendingSpeedIndex)
                        if (!popWindow.isShowing) {
                            val decorView: View = popWindow.activity.window.decorView
                            decorView.post(pf_2(24, popWindow, decorView, false))
                        }
                        popWindow.keyboardListener =
                            ExtractorsFactoryHolder(ctx, 27)
                        ctx.popupWindow = popWindow
                    } else if (action == 2) {
                        // kind 1 is any non-zero kind, so PlayerControls casts to
                        // GalteDorPlayerActivity, matching this branch.
                        val keyListener = PlayerControls(ctx, 1)
                        val watcher = KeyboardHeightWatcher(
                            ctx.applicationContext,
                            ctx.mainContainer
                        )
                        watcher.listeners.add(keyListener)
                    }
                } catch (ignored: Exception) {}
            }
        }
    }
}
