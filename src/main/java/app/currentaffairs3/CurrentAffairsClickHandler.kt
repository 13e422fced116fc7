/*
 * Routes clicks on the current affairs screen using an action code fixed when the listener is
 * built. Code 0 goes back, 1 and 2 hide a prompt and reload, 3 opens a date picker that moves the
 * pager, 4 opens the word cloud, and any other code opens the quiz. newsDates is treated as one
 * entry per pager page: a picked date is turned into a page index, and the current page index is
 * turned into the quiz date.
 */
package app.currentaffairs3

import android.content.Intent
import android.view.View
import app.config.Constants
import app.config.DateSelectionListener
import app.binding.ActivityCurrentAffairsV2Binding
import app.datepicker.DatePickerDialog
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.wordcloud.WordCloudActivity

class CurrentAffairsClickHandler(private val activity: CurrentAffairsActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.onBackPressed()
            // Both prompt branches hide only their own prompt before calling loadHttpUrl, so the
            // other prompt keeps its visibility.
            1 -> {
                // Hide the first prompt and reload
                val b = activity.getBinding() as ActivityCurrentAffairsV2Binding
                b.promptLayout.primaryPrompt.visibility = View.GONE
                activity.loadHttpUrl()
            }
            2 -> {
                // Hide the second prompt and reload
                val b = activity.getBinding() as ActivityCurrentAffairsV2Binding
                b.promptLayout.secondaryPrompt.visibility = View.GONE
                activity.loadHttpUrl()
            }
            3 -> {
                // Date picker
                try {
                    val d = activity.newsDates
                    // Without a date list no dialog is shown at all.
                    if (d != null) {
                        // The picker is bounded by the list's first and last entries; an empty
                        // list opens it with no bounds.
                        val dialog = if (d.isNotEmpty()) {
                            DatePickerDialog(activity, d[0], d[d.size - 1], false)
                        } else {
                            DatePickerDialog(activity, null, null, false)
                        }
                        dialog.listener = object : DateSelectionListener {
                            override fun onDateSelected(date: String?) {
                                if (date != null) {
                                    val binding = activity.getBinding() as ActivityCurrentAffairsV2Binding
                                    val index = d.indexOf(date)
                                    // A date missing from the list gives -1, so the pager stays on
                                    // its page instead of jumping.
                                    if (index >= 0) {
                                        binding.newsPager.setCurrentItem(d.indexOf(date), false)
                                    }
                                }
                            }
                        }
                        // The dialog can be dismissed without a choice, in which case the listener
                        // is never called.
                        dialog.setCancelable(true)
                        dialog.show()
                    }
                } catch (e: Exception) {
                    e.message
                    e.printStackTrace()
                }
            }
            4 -> {
                // Word cloud
                val intent = Intent(activity, WordCloudActivity::class.java)
                // The word cloud screen gets its title and endpoint as extras.
                intent.putExtra("Title", "Word Cloud")
                intent.putExtra("url", "https://discuss.example/cgi/AndroidApi/cloud.cgi")
                activity.startActivity(intent)
            }
            else -> {
                // Quiz for the date on the current page
                val d = activity.newsDates
                // The quiz opens only when dates are loaded.
                if (d != null) {
                    val quizIntent = Intent(activity, TestLoaderActivity::class.java)
                    quizIntent.putExtra(Constants.KEY_IS_QUIZ, true)
                    quizIntent.putExtra(Constants.KEY_FETCH_URL, "https://discuss.example/cgi/AndroidApi/fetchquiz.cgi")
                    // The quiz date is the list entry at the pager's current index; for example,
                    // page 2 sends d[2].
                    quizIntent.putExtra(Constants.KEY_QUIZ_DATE, d[(activity.getBinding() as ActivityCurrentAffairsV2Binding).newsPager.getCurrentItem()])
                    quizIntent.putExtra(Constants.KEY_SUBMIT_URL, "https://discuss.example/cgi/newsquizresultsubmit.cgi")
                    activity.startActivity(quizIntent)
                }
            }
        }
    }

}
