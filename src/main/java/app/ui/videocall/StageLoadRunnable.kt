package app.ui.videocall

import `in`.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity

/**
 * Runs once the class's camera and microphone permissions are settled: kind 0 opens the web stage
 * (the student link) in the screen's web view.
 */
class StageLoadRunnable(private val activity: StageWebInterfaceActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.loadStage()
        }
    }
}
