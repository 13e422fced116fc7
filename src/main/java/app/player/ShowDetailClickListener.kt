package app.player

import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * The record screen's tick started with a take (every 120 ms): the same step as DelayedTask kind
 * 0, counting its own ticks.
 */
class ShowDetailClickListener(private val fragment: RecordFragment, private val kind: Int) : TimerTask() {
    private val tick = DelayedTask(fragment, kind, Ref.IntRef())

    override fun run() = tick.run()
}
