package app.chat2

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Short prompts at the bottom of a screen; an error prompt is shown on a red background. */
object Snackprompt {
    const val LENGTH_SHORT = Snackbar.LENGTH_SHORT
    const val LENGTH_LONG = Snackbar.LENGTH_LONG
    const val TYPE_INFO = 0
    const val TYPE_ERROR = 1

    @JvmStatic
    fun make(activity: Activity, text: String, length: Int, type: Int) {
        val root = activity.findViewById<View>(android.R.id.content) ?: return
        val snackbar = Snackbar.make(root, text, length)
        if (type == TYPE_ERROR) snackbar.view.setBackgroundColor(Color.parseColor("#C62828"))
        snackbar.show()
    }
}
