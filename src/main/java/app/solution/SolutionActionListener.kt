/*
 * Dispatches clicks on the solution screen by the type fixed at construction. Type 0 goes back, 1
 * shows a test summary, 2 fills or closes the side drawer, 3 shows a section popup, 4 opens a date
 * picker, and any other value shows a score dialog. Every branch reads its state from the
 * activity, its view binding or its TestModuleViewModel at click time, so nothing is kept here
 * between clicks.
 */
package app.solution

import android.content.Intent
import android.view.View
import app.binding.ActivitySolutionModuleBinding as SolutionBinding
import app.dispatch5.ListActionCallback
import app.config.Constants
import app.config.DialogHelper
import app.datepicker.DatePickerDialog
import app.tasks.ListLoadTask
import app.util.CommonUtils
import `in`.quaralix.prep.ui.component.analytics.SummaryAnalyticsActivity
import `in`.quaralix.prep.ui.component.testsection.TestModuleViewModel
import `in`.quaralix.prep.ui.component.testsection.solution.SolutionModuleActivity
import java.util.ArrayList

class SolutionActionListener(
    val activity: SolutionModuleActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = activity
        when (type) {
            0 -> activity.onBackPressed()
            1 -> {
                try {
                    // When the launching intent has an is_backup extra, the summary is shown as a
                    // dialog built from the activity's test fields. Without that extra, control
                    // falls through to starting SummaryAnalyticsActivity.
                    if (activity.intent.extras != null) {
                        if (activity.intent.extras!!.containsKey("is_backup")) {
                            val testName = activity.testName
                            val testId = "" + activity.testId
                            // The launch from the summary carries no id extra: the dialog shows it empty.
                            val examId: String? = activity.intent!!.extras?.getString(Constants.ID_KEY)
                            val sectionName = activity.sectionName
                            val attemptCount = activity.attemptCount
                            val totalCount = activity.totalCount
                            val testType = activity.testType
                            DialogHelper.showTestSummaryDialog(
                                activity,
                                activity,
                                testName,
                                testId,
                                examId,
                                sectionName,
                                attemptCount,
                                totalCount,
                                testType
                            )
                            // Returning here keeps the analytics activity below from being started
                            // as well.
                            return
                        }
                    }
                    // The exam name passed on is whatever text the tab title currently shows. Any
                    // exception, including a failed cast of the binding, is swallowed, so the
                    // click then does nothing.
                    activity.startActivity(
                        Intent(
                            activity,
                            SummaryAnalyticsActivity::class.java
                        )
                            .putExtra("exam_name", (activity.getBinding() as SolutionBinding).tabTitle.text.toString())
                            .putExtra("show_cache_summary", true)
                    )

                } catch (e: Exception) {
                }

            }
            // ListLoadTask runs over drawerList only while the drawer is closed and the list has
            // entries. An open drawer is closed instead, and a closed drawer with a null or empty
            // list is left alone.
            2 -> if (!(activity.getBinding() as SolutionBinding).drawer.isOpen &&
                activity.drawerList != null && activity.drawerList!!.size > 0
            ) {
                        ListLoadTask(
                            activity.drawerList!!,
                            null,
                            activity,
                            1,
                            activity.listTaskMode
                        ).execute()
                    } else if ((activity.getBinding() as SolutionBinding).drawer.isOpen) {
                        (activity.getBinding() as SolutionBinding).drawer.closeDrawer(5)
                    }

            // The popup is anchored to the panel view and receives the section map together with
            // the count text currently displayed.
            3 -> DialogHelper.showPopupList(
                (activity.getBinding() as SolutionBinding).panel,
                activity,
                activity.sectionMap,
                activity,
                (activity.getBinding() as SolutionBinding).countText.text.toString()
            )
            4 -> try {
                val date = activity.dateList
                var datePicker: DatePickerDialog
                // With a non-empty dateList, its first and last entries become the picker's two
                // bounds, both cast to String. An empty list gives a picker with null bounds.
                datePicker = if (!date.isEmpty()) {
                    DatePickerDialog(
                        activity, date[0] as String,
                        date[date.size - 1] as String, false
                    )
                } else {
                    DatePickerDialog(activity, null, null, false)
                }
                // The callback receives the same date list, the code 23 and the activity.
                datePicker.listener = ListActionCallback(date, 23, activity)
                datePicker.setCancelable(true)
                datePicker.show()
            } catch (e: Exception) {
                // Failures here are only printed as a stack trace, and no picker appears.
                e.message
                e.printStackTrace()
            }
            else -> {
                // Under a minute the time is shown in seconds, otherwise it is formatted
                if ((activity.getViewModel() as TestModuleViewModel).getQuizOnDateData()?.timeTaken!! <= 59) {
                            // Each part of the message calls getQuizOnDateData() again. A null
                            // total or question list prints as "null", while a null data object or
                            // timeTaken has already thrown at the !! in the condition. For
                            // example, a total of 7 of 10 questions in 45 reads "You have scored 7
                            // out of 10 in 45 Seconds".
                            DialogHelper
                                .showSummaryDialog(
                                    activity,
                                    "You have scored " + (activity.getViewModel() as TestModuleViewModel).getQuizOnDateData()?.total.toString() + " out of "
                                            + (activity.getViewModel() as TestModuleViewModel).getQuizOnDateData()?.qdata?.size.toString() + " in "
                                           + (activity.getViewModel() as TestModuleViewModel).getQuizOnDateData()?.timeTaken.toString() + " Seconds" , activity
                                    , false
                                )
                        } else {
                            ArrayList<Any?>()
                            // At 60 seconds or more, the time goes through
                            // CommonUtils.formatDuration and no unit word is appended.
                            DialogHelper
                                .showSummaryDialog(
                                    activity,
                                    "You have scored " + (activity.getViewModel() as TestModuleViewModel).getQuizOnDateData()?.total.toString() + " out of "
                                    + (activity.getViewModel() as TestModuleViewModel).getQuizOnDateData()?.qdata?.size.toString() + " in "
                                    + CommonUtils.formatDuration((activity.getViewModel() as TestModuleViewModel).getQuizOnDateData()?.timeTaken!!).toString(), activity
                                    , false
                                )
                }
            }
        }
    }
}
