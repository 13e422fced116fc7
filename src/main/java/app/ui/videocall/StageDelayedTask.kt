/*
 * A Runnable for the stage activity: kind 0 leaves the stage, and other kinds hide the waiting
 * layout and may reveal the alternative layer.
 */
package app.ui.videocall

import android.view.View
import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity
import `in`.quaralix.prep.views.animation.Techniques

class StageDelayedTask(private val activity:StageNativeActivity, private val kind:Int):Runnable {

    override fun run() {
        when(kind) {
            0 -> {
                with(activity) { leaveStage() }
            }
            else -> {
                with(activity) {
                    stageBinding.waitingLayout.visibility = View.GONE
                    try {
                        // Only a sessionLabel longer than four characters reveals the layer; null
                        // counts as length 0, and errors are ignored.
                        if ((sessionLabel?.length ?: 0) > 4) {
                            stageBinding.alternativeLayer.visibility = View.VISIBLE
                            animateView(Techniques.SlideInDown, stageBinding.alternativeLayer, View.VISIBLE)
                        }
                    } catch (exception: Exception) {
                    }
                }
            }
        }
    }
}
