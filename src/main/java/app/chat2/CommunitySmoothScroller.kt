package app.chat2

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/** Smooth scroller of the community chat: the target row snaps as snapPreference says. */
class CommunitySmoothScroller(context: Context) : LinearSmoothScroller(context) {

    var snapPreference: Int = SNAP_TO_START

    override fun getVerticalSnapPreference(): Int = snapPreference
}
