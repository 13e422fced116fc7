/*
 * Drives a once-per-second countdown on a player screen before a class starts. Each tick shows the
 * label, a circular progress of the remaining seconds as a percentage of totalSeconds, and the
 * remaining time as HH:MM:SS. On finish it cancels a running animator and shows a fixed message.
 * It then asks the view model to fetch details for the URL in the launching intent and hides the
 * countdown layout. Mode 0 targets NativeVideoPlayerActivity with the "stream_url" extra, and any
 * other mode targets GalteDorPlayerActivity with "ivs_url". Exceptions in each step are discarded.
 */
package app.playerview

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import app.base.BaseActivity
import app.binding.DetailScreenBinding
import app.binding.PlayerBinding2
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.PlayerViewModel
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity

/**
 * millisInFuture sets the timer's length, while totalSeconds is only the base for the percentage.
 * Progress starts at 100 only when the two agree.
 */
class PlayerCountdownTimer(
    millisInFuture: Long,
    private val host: BaseActivity,
    private val label: String,
    private val totalSeconds: Long,
    private val mode: Int
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        val activity = host
        when (mode) {
            0 -> {
                // The cast is outside the try, so a host of the wrong type throws.
                val ctx = activity as NativeVideoPlayerActivity
                try {
                    val anim = ctx.rotationAnimator
                    // Only cancels the animator when one is set.
                    if (anim != null) anim.cancel()
                } catch (ignored: Exception) {}

                // If the intent lacks the extra, the !! throws after the message is set.
                // fetchDetails and the hiding of centerLayout are then skipped, leaving the
                // countdown layout visible.
                try {
                    (ctx.binding as PlayerBinding2).notifyTitle.text = "Class will start soon....."
                    (ctx.viewModel as PlayerViewModel).fetchDetails(
                        ctx.intent.extras!!.getString("stream_url")!!
                    )
                    (ctx.binding as PlayerBinding2).centerLayout.visibility = View.GONE
                } catch (ignored: Exception) {}
            }
            else -> {
                val ctx = activity as GalteDorPlayerActivity
                try {
                    val anim = ctx.progressAnimator
                    if (anim != null) anim.cancel()
                } catch (ignored: Exception) {}

                try {
                    (ctx.binding as DetailScreenBinding).menuText.text = "Class will start soon....."
                    (ctx.viewModel as PlayerViewModel).fetchDetails(
                        ctx.intent.extras!!.getString("ivs_url")!!
                    )
                    (ctx.binding as DetailScreenBinding).chipLayout1.visibility = View.GONE
                } catch (ignored: Exception) {}
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        val total = totalSeconds
        val tag = label
        val activity = host
        when (mode) {
            0 -> {
                val ctx = activity as NativeVideoPlayerActivity
                try {
                    // Whole seconds are truncated: 3,725,400 ms gives 3725. With totalSeconds
                    // 7200, progress is 3725*100/7200, which is 51 after Long division, so 51.0f.
                    // A totalSeconds of zero throws there; the label is still set but not the
                    // progress or time text.
                    val sec = millisUntilFinished / 1000
                    (ctx.binding as PlayerBinding2).notifyTitle.text = "" + tag
                    (ctx.binding as PlayerBinding2).circularProgress
                        .progress = (Math.round(sec.toDouble()) * 100 / total).toFloat()

                    val sb: TextView = (ctx.binding as PlayerBinding2).notifyAction

                    // 3725 seconds formats as 01:02:05; hours are not capped, so 100 hours or more
                    // prints three digits.
                    sb.text = String.format("%02d:%02d:%02d", sec / 3600,
                        (sec % 3600) / 60, sec % 60)
                } catch (ignored: Exception) {}
            }
            else -> {
                val ctx = activity as GalteDorPlayerActivity
                try {
                    // Same arithmetic as mode 0, writing to menuText and labelText.
                    val sec = millisUntilFinished / 1000
                    (ctx.binding as DetailScreenBinding).menuText.text = "" + tag
                    (ctx.binding as DetailScreenBinding).circularProgress
                        .progress = (Math.round(sec.toDouble()) * 100 / total).toFloat()

                    val sb: TextView = (ctx.binding as DetailScreenBinding).labelText

                    sb.text = String.format("%02d:%02d:%02d", sec / 3600,
                        (sec % 3600) / 60, sec % 60)
                } catch (ignored: Exception) {}
            }
        }
    }
}
