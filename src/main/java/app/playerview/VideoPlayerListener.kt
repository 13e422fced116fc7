/*
 * Reveals parts of the native video player's UI when an animation starts, choosing the action by
 * the type given at construction. It only acts in onAnimationStart, and repeat, end and cancel do
 * nothing. Every branch except 0 and 3 casts the activity's binding to PlayerBinding2.
 */
package app.playerview

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.View
import app.binding.PlayerBinding2
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity

// The type selects which player view is revealed when the animation starts.
class VideoPlayerListener(private val activity: NativeVideoPlayerActivity, private val type: Int) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        // The work runs at the start of the animation, so views appear as it begins.
        when (type) {
            // Types 0 and 3 do the same thing.
            0 -> NativeVideoPlayerActivity.bounceTimeTexts(activity)
            1 -> (activity.binding as PlayerBinding2).iconRight.visibility = View.VISIBLE
            2 -> {
                activity.setVideoGuideline(true)
                (activity.binding as PlayerBinding2).bottomBar.visibility = View.VISIBLE
                val handler = Handler(Looper.getMainLooper())
                // Posts ActivityTaskRunnable with argument 7 to the main thread, 100 ms after the
                // bottom bar is shown.
                handler.postDelayed(ActivityTaskRunnable(activity, 7), 100L)
            }
            3 -> NativeVideoPlayerActivity.bounceTimeTexts(activity)
            4-> {
                activity.setVideoGuideline(true)
                (activity.binding as PlayerBinding2).bottomBar.visibility = View.VISIBLE
                // Type 4 matches type 2 up to here, but hides the seek controls instead of posting
                // a delayed task.
                activity.hideSeekControls()
            }
            5-> {
               // Type 5 repeats type 4, but any Exception is caught and dropped, so the steps
               // after the failing one are skipped without notice.
               try {
                   activity.setVideoGuideline(true)
                   (activity.binding as PlayerBinding2).bottomBar.visibility = View.VISIBLE
                   activity.hideSeekControls()
               }
                catch (e: Exception){

                }
            }
            else -> (activity.binding as PlayerBinding2).notifyRow.visibility = View.VISIBLE
        }
    }

}
