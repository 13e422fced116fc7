package zenranix.handlers

import android.view.MotionEvent
import android.view.View
import `in`.quaralix.prep.skholar.ui.component.news.NewsActivity

/**
 * Touch listener shared by screens, picked by kind. Kind 1: the news date strip; it records where a
 * drag starts and ends on the activity and lets the strip scroll as usual.
 */
class ActivityTouchListener(
    val target: View?,
    val owner: Any?,
    val kind: Int
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (kind == 1) {
            val activity = owner as NewsActivity
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> activity.scrollStartX = event.x.toInt()
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> activity.scrollEndX = event.x.toInt()
            }
        }
        return false
    }
}
