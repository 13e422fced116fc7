package progress

import com.google.android.material.progressindicator.LinearProgressIndicator

/** The API 24 outline that moves a progress indicator to a value with its animation. */
object ProgressHelper {
    @JvmStatic
    fun setAnimatedProgress(indicator: LinearProgressIndicator, progress: Int) {
        indicator.setProgressCompat(progress, true)
    }
}
