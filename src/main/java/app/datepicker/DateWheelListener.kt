/*
 * Writes a wheel's new position into a kind 0 DatePickerDialog: kind 0 is the year wheel, 1 the
 * month wheel, any other the day wheel.
 */
package app.datepicker

import app.wheel.ValueChangeListener

class DateWheelListener(private val dialog: DatePickerDialog, private val kind: Int) : ValueChangeListener {
    override fun onValueChanged(i: Int) {
        when {
            kind == 0 -> {
                // With one year there is nothing to change.
                if (this.dialog.yearItems.size != 1) {
                    this.dialog.yearIndex = i
                    this.dialog.refreshMonths(false)
                }
            }

            kind == 1 -> {
                this.dialog.monthIndex = i
                this.dialog.refreshDays(false)
            }

            else -> {
                this.dialog.dayIndex = i
            }
        }
    }
}
