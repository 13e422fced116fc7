package wheel

import com.quaralix.lib.timer.datewheeler.DateLoopView

/**
 * One step of a date wheel's fling, run every 20 ms on the wheel's executor: the wheel moves by the
 * remaining speed, which decays each step; once it is slow (or hits an end of a non-looping wheel)
 * the wheel settles on the nearest entry.
 */
class FlingRunnable(private val view: DateLoopView, velocityY: Float) : Runnable {
    // Pixels per second; a fling down (positive velocity) moves towards earlier entries.
    private var velocity = velocityY.coerceIn(-MAX_VELOCITY, MAX_VELOCITY)

    override fun run() {
        if (Math.abs(velocity) < MIN_VELOCITY) {
            view.settle()
            return
        }
        val step = (velocity * 20f / 1000f).toInt()
        if (!view.scrollByPixels(-step)) {
            // An end of the list was reached.
            view.settle()
            return
        }
        velocity *= 0.94f
    }

    companion object {
        private const val MAX_VELOCITY = 6000f
        private const val MIN_VELOCITY = 60f
    }
}
