/*
 * Handles clicks on the word cloud screen, with the branch chosen by the mode given at
 * construction: going back, dismissing the snackbar, closing the left or right overlay and
 * reloading, or opening a date picker.
 */
package app.ui.injection

import android.view.View
import app.binding.PagerRecyclerBinding
import app.datepicker.DatePickerDialog
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudActivity
import selection2.SelectionListener

class WordCloudClickListener(
    val activity: WordCloudActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(next: View) {
        when (mode) {
            0 -> {
                activity.onBackPressed()
            }

            1 -> {
                activity.snackbar?.dismiss()
            }

            2 -> {
                val next = (activity.binding as PagerRecyclerBinding).adapterHolder.leftLayout
                next.setVisibility(View.GONE)
                val url = activity.url
                if (url != null && !url.isEmpty() && url.startsWith("http",
                        false)
                ) {
                    activity.loadWordCloud(url)
                }
            }

            3 -> {
                val next2 = (activity.binding as PagerRecyclerBinding).adapterHolder.rightLayout
                next2.setVisibility(View.GONE)
                val url = activity.url
                if (url != null && !url.isEmpty() && url.startsWith("http",
                        false)
                ) {
                    activity.loadWordCloud(url)
                }
            }

            else -> {
                try {
                    val dates = activity.months
                    // The picker is bounded by the first and last entries of months, so it assumes
                    // that list is in order; with no months it opens with no bounds.
                    val datePickerDialog = if (dates.isNotEmpty()) {
                        DatePickerDialog(
                            activity,
                            dates[0],
                            dates[dates.size - 1],
                            true
                        )
                    } else {
                        DatePickerDialog(activity, null, null, true)
                    }

                    // The listener receives the same list of dates along with the activity, so the
                    // picked date goes back to the screen.
                    val selectionListener = SelectionListener(
                        dates,
                        10,
                        activity
                    )
                    datePickerDialog.listener = selectionListener
                    datePickerDialog.setCancelable(true)
                    datePickerDialog.show()
                } catch (e: Exception) {
                    e.message
                    e.printStackTrace()
                }
            }
        }
    }
}
