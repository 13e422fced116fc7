/*
 * Turns clicks into FlashCardsActivity actions chosen by caseId: going back, opening a date picker
 * over the activity's dates, starting the quiz test, or hiding a header view before reloading
 * flash cards. Any caseId outside 0 to 4 starts the quiz test, as 2 does.
 */
package flashcards

import android.view.View
import app.binding.MainScreenBinding
import app.datepicker.DatePickerDialog
import `in`.quaralix.prep.ui.component.flashcards.FlashCardsActivity
import V4.SelectionListener

// caseId picks the action for the view this listener is attached to
class FlashCardsClickListener(
    val activity: FlashCardsActivity,
    val caseId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                // Failures while building or showing the dialog are printed, not rethrown.
                try {
                    // A null datesList shows no dialog at all.
                    activity.datesList?.let {picker->
                        val dialog = if (picker.isNotEmpty()){
                            DatePickerDialog(activity,picker[0],picker[picker.size-1],false)
                        }
                        else{
                            DatePickerDialog(activity,null,null,false)
                        }
                        dialog.listener = SelectionListener(picker, 9, activity)
                        dialog.setCancelable(true)
                        dialog.show()
                    }
                }catch (e: Exception){
                    e.message
                    e.printStackTrace()
                }
            }

            2 -> {
                activity.startQuizTest()
            }

            3 -> {
                (activity.binding as MainScreenBinding).header.recyclerView.visibility = View.GONE
                // Cases 3 and 4 differ only in which header view is hidden before the reload.
                activity.loadFlashCardsFromUrl()
            }

            4 -> {
                (activity.binding as MainScreenBinding).header
                    .pager.visibility = View.GONE
                activity.loadFlashCardsFromUrl()

            }

            else -> {
                activity.startQuizTest()
            }
        }
    }

}
