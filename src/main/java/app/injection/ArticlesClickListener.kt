/*
 * Handles clicks for the articles screen, with the action picked by kind. Kind 0 calls
 * navigateBack, kind 1 calls onBackPressed, and any other kind opens a cancellable
 * DatePickerDialog. The dialog's range comes from the activity's date list or, when that is empty,
 * its month list.
 */
package app.injection

import android.view.View
import app.datepicker.DatePickerDialog
import app.sort.DateSelectListener
import `in`.quaralix.prep.data.remote.EnumMappers
import `in`.quaralix.prep.skholar.ui.component.articles.ArticlesActivity

class ArticlesClickListener(private val activity: ArticlesActivity, private val kind: Int) : View.OnClickListener  {
    override fun onClick(v: View?)
    {
        when (kind) {
            0 -> activity.navigateBack()
            1 -> activity.onBackPressed()
            else -> {
                // The lower bound is the first stored date and the upper bound the last. If both
                // lists are empty, the click does nothing.
                if(activity.dateList.size > 0) {
                    val format1 = activity.dateList[0] as String
                    val format2 = activity.dateList[activity.dateList.size - 1] as String
                    val date_picker = DatePickerDialog(activity, format1, format2)
                    date_picker.listener = DateSelectListener(activity, 0, 6)
                    date_picker.setCancelable(true)
                    date_picker.show()
                }
                else if(activity.monthList.size > 0){
                    // months are stored without a day, so the first day is appended
                    val format1 = activity.monthList[0] as String + "-01"
                    val format2 = EnumMappers.getFromEnd(1, activity.monthList as ArrayList<Any?>) as String + "-01"
                    val date_picker = DatePickerDialog(activity, format1, format2)
                    // The second argument, 1 instead of 0, tells DateSelectListener that the range
                    // was built from months.
                    date_picker.listener = DateSelectListener(activity, 1, 6)
                    date_picker.setCancelable(true)
                    date_picker.show()
                }
            }
        }
    }
}
