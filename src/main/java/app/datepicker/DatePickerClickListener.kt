/*
 * Handles the two buttons of a kind 0 DatePickerDialog: kind 0 confirms the chosen month and year
 * and dismisses, any other kind cancels.
 */
package app.datepicker

import android.view.View
import app.sort.DateSelectListener

class DatePickerClickListener(private val dialog: DatePickerDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) {
            val i = this.dialog.baseYear + this.dialog.yearIndex
            val i1 = this.dialog.dayView.getSelectedItem()
            val i2 = this.dialog.yearIndex
            // The month number is 1-based: in the first year monthIndex is offset by baseMonth,
            // then clamped to 1..12. E.g. baseYear 2015, yearIndex 0, baseMonth 4, monthIndex 2
            // gives "Jul 2015" and "2015-07".
            val i3 = (if (i2 == 0) {
                this.dialog.baseMonth + this.dialog.monthIndex
            } else {
                this.dialog.monthIndex
            }) + 1
            val i4 = if (i3 > 12) {
                12
            } else if (i3 < 1) {
                1
            } else {
                i3
            }

            val sb = StringBuilder()
            val str = this.dialog.shortMonthNames as Array<String>
            val m_name = str[i4 - 1]
            sb.append(m_name)
            sb.append(" ")
            sb.append(i)

            val s12 = sb.toString()
            val dSelect = this.dialog.listener as DateSelectListener?
            dSelect?.onDateSelected(s12, "${i}-${DatePickerDialog.padTwoDigits(i4)}")
            this.dialog.dismiss()
        } else {
            this.dialog.cancel()
        }
    }

}
