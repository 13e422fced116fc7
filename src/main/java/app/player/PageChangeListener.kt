package app.player

import kotlin.jvm.internal.Ref

/**
 * Main-thread step posted by the timers, told apart by [kind]. Kind 0 is the record screen's
 * 120 ms tick: the take's length becomes ticks x 120 ms (the tick's ProgressRunnable feeds the
 * waveform; the recorder's seconds callback shows the time and ends a take that runs too long).
 * Kind 24 is the native player's ping: the ping url gets the playback position (as DispatchTask
 * kind 4 does for the IVS player).
 */
class PageChangeListener(private val target: Any?, private val kind: Int, private val data: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val frag = target as RecordFragment
                val ticks = (data as Ref.IntRef).element
                frag.elapsedMillis = ticks * 120L
            }
            24 -> {
                val activity = target as `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
                (activity.viewModel as `in`.quaralix.prep.ui.component.playerview.PlayerViewModel)
                    .requestPlayerData((data as Map<*, *>)["url"].toString(), activity.player.currentPosition.toString())
            }
            else -> {}
        }
    }
}
