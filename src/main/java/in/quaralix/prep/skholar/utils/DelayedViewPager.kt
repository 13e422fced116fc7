/*
 * Extends ViewPager with a switch: while enable is false, both touch hooks return false without
 * reaching ViewPager, so swipes cannot change pages. A null event is refused the same way.
 */
package `in`.quaralix.prep.skholar.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class DelayedViewPager(context: Context, attributesSet: AttributeSet) :
    ViewPager(context, attributesSet) {

    var enable = true
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        return if (enable) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        return if (enable) super.onTouchEvent(event) else false
    }
}
