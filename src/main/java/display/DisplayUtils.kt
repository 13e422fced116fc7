package display

import android.content.Context

object DisplayUtils {
    /** dp to whole pixels for this display. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
