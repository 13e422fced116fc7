package countdown

import android.os.CountDownTimer
import timer.TimerListener
import java.util.Locale

/**
 * The wallet offer countdown: duration is the time left in seconds; each second the listener gets
 * the remaining time as HH:MM:SS, and status 5 when it runs out.
 */
class TimerManager private constructor() {
    var listener: Any? = null
    var isRunning = false
    var countDownTimer: Any? = null
    var remainingMillis = 0L
    var duration = 0L

    fun createTimer() {
        (countDownTimer as CountDownTimer?)?.cancel()
        remainingMillis = duration * 1000L
        countDownTimer = object : CountDownTimer(remainingMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                (listener as TimerListener?)?.onTimerTick(format(millisUntilFinished))
            }

            override fun onFinish() {
                isRunning = false
                remainingMillis = 0L
                (listener as TimerListener?)?.onTimerStatus(5)
            }
        }
    }

    fun start() {
        val timer = countDownTimer as CountDownTimer? ?: return
        isRunning = true
        timer.start()
    }

    companion object {
        private val manager = TimerManager()

        @JvmStatic
        fun getInstance(): TimerManager? = manager

        fun format(millis: Long): String {
            val total = millis / 1000L
            return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, (total % 3600) / 60, total % 60)
        }
    }
}
