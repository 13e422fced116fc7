package review

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rating prompt rules kept in "pref.rule.base": the prompt is due once the app has been opened
 * at least 5 times and the next allowed date ("pref.rule.rating.intervel", yyyy/MM/dd) has come,
 * unless the user chose "never".
 */
class ReviewHelper(val context: Context, val kind: Int = 0) {

    fun shouldShowReview(context: Context, fromTest: Boolean): Boolean {
        val prefs = context.getSharedPreferences("pref.rule.base", 0)
        if (prefs.getString("pref.app.spec.date", "") == "pref.app.never.date") return false
        if (prefs.getInt("pref.app.open", 0) < 5) return false
        val next = prefs.getString("pref.rule.rating.intervel", "") ?: ""
        if (next.isEmpty()) return true
        return try {
            !Date().before(SimpleDateFormat("yyyy/MM/dd", Locale.US).parse(next))
        } catch (e: Exception) {
            true
        }
    }
}
