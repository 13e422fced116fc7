package durationapi

import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

/**
 * The scroller a card pager turns its pages with: a decelerating scroll of a fixed length
 * (600 ms), or the pager's own duration when [useDefaultDuration] is true.
 */
class ViewPagerScroller(context: Context?, private val useDefaultDuration: Boolean) :
    Scroller(context, DecelerateInterpolator()) {

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, if (useDefaultDuration) duration else 600)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, if (useDefaultDuration) 250 else 600)
    }
}
