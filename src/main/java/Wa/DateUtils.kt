package Wa

import java.util.Date

/** Compares two dates: "before", "equal" or "after" for the first against the second. */
object DateUtils {
    @JvmStatic
    fun compareDates(first: Date?, second: Date?): String {
        if (first == null || second == null) return "equal"
        val c = first.compareTo(second)
        return if (c < 0) "before" else if (c > 0) "after" else "equal"
    }
}
