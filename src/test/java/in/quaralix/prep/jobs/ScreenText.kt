package `in`.quaralix.prep.jobs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The visible views and texts of a screen, and a wait until the texts show what a job expects. */
object ScreenText {
    fun views(v: View): List<View> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is ViewGroup -> listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) }
        else -> listOf(v)
    }
    fun texts(v: View) = views(v).filterIsInstance<TextView>().map { it.text.toString() }

    fun waitFor(root: View, what: (List<String>) -> Boolean): List<String> {
        var shown = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = texts(root)
            if (what(shown)) break
            Thread.sleep(100)
        }
        return shown
    }
}
