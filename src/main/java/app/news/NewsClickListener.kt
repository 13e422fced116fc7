/*
 * Handles three taps on the news screen, chosen by clickType: 0 hides the spacer container and
 * reloads articles, 1 leaves the screen through finishOrReturnHome, and any other value opens a
 * date picker. The picker range comes from the activity's usedDates when that list has entries.
 * Otherwise it comes from unusedDates, with each bound passed through Strings.appendSuffix with
 * "-01".
 */
package app.news

import android.view.View
import android.widget.RelativeLayout
import app.binding.DelayedPagerBinding2
import app.datepicker.DatePickerDialog
import app.sort.DateSelectListener
import `in`.quaralix.prep.data.remote.EnumMappers
import `in`.quaralix.prep.skholar.ui.component.news.NewsActivity
import util.Strings

class NewsClickListener(
    private val activity: NewsActivity,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = activity
        when (clickType) {
            0 -> {
                NewsActivity.initialPosition
                ((activity.getBinding() as DelayedPagerBinding2).spacerBinding.container as RelativeLayout).setVisibility(View.GONE)
                activity.loadArticles()
            }
            1 -> {
                NewsActivity.initialPosition
                activity.finishOrReturnHome()
            }
            else -> {
                NewsActivity.initialPosition
                val usedDates = activity.usedDates
                // usedDates wins whenever it has entries; unusedDates is read only when it is
                // empty, and if both are empty the tap does nothing.
                if (usedDates.isNotEmpty()) {
                    val firstUsed = usedDates[0]
                    val lastUsed = EnumMappers.getFromEnd(1, usedDates as ArrayList<Any?>) as String?
                    val datePicker = DatePickerDialog(activity, firstUsed, lastUsed)
                    // The second argument is 0 here and 1 in the unusedDates branch, while the
                    // third is 11 in both.
                    datePicker.listener = DateSelectListener(activity, 0, 11)
                    datePicker.setCancelable(true)
                    datePicker.show()
                } else {
                    val unusedDates = activity.unusedDates
                    if (unusedDates.isNotEmpty()) {
                        val firstUnusedRaw = unusedDates[0]
                        val firstUnused = Strings.appendSuffix(StringBuilder(), firstUnusedRaw, "-01")
                        val lastUnusedRaw = EnumMappers.getFromEnd(1, unusedDates as ArrayList<Any?>)
                        val lastUnused = Strings.appendSuffix(StringBuilder(), lastUnusedRaw, "-01")
                        val datePicker = DatePickerDialog(activity, firstUnused, lastUnused)
                        datePicker.listener = DateSelectListener(activity, 1, 11)
                        datePicker.setCancelable(true)
                        datePicker.show()
                    }
                }
            }
        }
    }
}
