package `in`.quaralix.prep.jobs

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The visible views and texts of a screen, and a wait until the texts show what a job expects. */
object ScreenText {
    fun views(v: View): List<View> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ViewGroup -> listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) }
        else -> listOf(v)
    }
    fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }
    /** [v] shows whole in its window (no parent cuts it off). */
    fun whole(v: View) = Rect().let { v.getGlobalVisibleRect(it) && it.height() == v.height && it.width() == v.width }

    /** A finger's tap in the middle of [v] as its window shows it; [v] must show with a size. */
    fun tap(v: View) {
        val at = Rect()
        org.junit.Assert.assertTrue("$v shown at $at", v.isShown && v.getGlobalVisibleRect(at) && at.width() > 0 && at.height() > 0)
        val t = SystemClock.uptimeMillis()
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0))
        v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0))
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle()
    }

    /** Text of colour [text] reads on [background]: a contrast of 3:1 or more (an opaque background). */
    fun reads(text: Int, background: Int) = androidx.core.graphics.ColorUtils.calculateContrast(text, background) >= 3.0
    /** Two opaque text colours are told apart at a glance: a contrast of 2:1 or more between them. */
    fun apart(one: Int, other: Int) = androidx.core.graphics.ColorUtils.calculateContrast(one, other) >= 2.0

    fun waitFor(root: View, what: (List<String>) -> Boolean): List<String> {
        var shown = emptyList<String>()
        AccountHomeSteps.waitFor { shown = texts(root); what(shown) }
        return shown
    }
}
