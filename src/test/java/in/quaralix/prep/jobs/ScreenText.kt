package `in`.quaralix.prep.jobs

import android.graphics.Rect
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

    fun waitFor(root: View, what: (List<String>) -> Boolean): List<String> {
        var shown = emptyList<String>()
        AccountHomeSteps.waitFor { shown = texts(root); what(shown) }
        return shown
    }
}
