/*
 * A ViewPager whose swiping can be switched off with setPagingEnabled(false). While paging is off,
 * and whenever ViewPager's own touch handling throws, both touch methods return false. The pager
 * then neither takes the gesture from its children nor scrolls.
 */
package `in`.quaralix.prep.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class DelayedViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Starts true, so the pager pages normally until it is switched off.
     */
    private var pagingEnabled = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (this.pagingEnabled) {
            try {
                return super.onInterceptTouchEvent(event)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (this.pagingEnabled) {
            try {
                return super.onTouchEvent(event)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.pagingEnabled = enabled
    }
}
