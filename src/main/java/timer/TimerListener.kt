package timer

/** Countdown callbacks: a formatted tick, and status changes (4 cancelled, 5 finished). */
interface TimerListener {
    fun onTimerTick(time: String?) {}
    fun onTimerStatus(status: Int) {}
    fun onTimerStateChanged(timerState: Int) {}
}
