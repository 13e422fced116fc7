/*
 * A timer task that, on each tick, hands work to a main-thread handler, with kind choosing the
 * target type and the runnable posted. Kind 0 advances a recording fragment's elapsed counter and
 * refreshes its display, kinds 1 and 2 post the data map to a video player activity's handler, and
 * any other kind posts a ping BackgroundTask through the main looper. Exceptions are printed, not
 * rethrown, because an exception escaping TimerTask.run would end the whole timer thread.
 */
package app.player

import app.adapters.DiscussAdapter
import app.config.BackgroundTask
import app.dispatch2.DispatchTask
import `in`.quaralix.prep.data.dto.ping.AppPingModel
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class DelayedTask(val target: Any?, val kind: Int, val data: Any?) : TimerTask() {
    /**
     * Fixes kind 3 and swaps the argument roles, so the ping model becomes target and the adapter
     * becomes data.
     */
    constructor(data: DiscussAdapter, target: AppPingModel) : this(target, 3, data)

    /** The ping task's owner (kind 3): the holder of the object whose timer runs it. */
    val clientTask: Any? get() = data
    override fun run() {
        when (kind) {
            0 -> {
                val elapsed = data as Ref.IntRef
                val frag = target as RecordFragment
                try {
                    // The counter advances only while recording and not paused, so paused time is
                    // not counted.
                    if (!frag.isPaused && frag.isRecording) {
                        frag.mainHandler.post(PageChangeListener(frag, 0, elapsed))
                        elapsed.element++
                        try { frag.mainHandler.post(ProgressRunnable(frag, 1)) } catch (e: Exception) { e.printStackTrace() }
                    }
                } catch (e: Exception) { e.printStackTrace() }
                // Checked on every tick, outside the try, so the fragment's timer stops once
                // playback has ended even if posting failed.
                if (frag.isPlaybackEnded) { frag.timer?.cancel() }
            }
            1 -> { try { val activity = target as NativeVideoPlayerActivity; activity.mainThreadHandler.post(PageChangeListener(activity, 24, data as Map<*, *>)) } catch (e: Exception) { e.printStackTrace() } }
            2 -> { try { val activity = target as GalteDorPlayerActivity; activity.uiHandler.post(DispatchTask(activity, 4, data as Map<*, *>)) } catch (e: Exception) { e.printStackTrace() } }
            else -> { try { android.os.Handler(android.os.Looper.getMainLooper()).post(BackgroundTask(this, 0, target as AppPingModel)) } catch (e: Exception) { e.printStackTrace() } }
        }
    }
}
