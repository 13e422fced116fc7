/*
 * Button listener for the wheel date picker. Mode 0 turns the picker's year, month and day
 * selections into a hyphen-joined year-month-day string, hands it to the picker's listener and
 * dismisses; any other mode only dismisses.
 */
package app.config;

import android.view.View;

import app.datepicker.DatePickerDialog;

public final class DatePickerConfirmListener implements View.OnClickListener {

    public final int mode;

    public final DatePickerDialog picker;

    public DatePickerConfirmListener(DatePickerDialog picker, int mode) {
        this.mode = mode;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        DatePickerDialog dialog;
        switch (mode) {
            case 0: {
                dialog = picker;
                int year = dialog.baseYear + dialog.yearIndex;
                // The day is the selected item of the view from getMonthView plus one, which makes
                // it one-based.
                int day = dialog.getMonthView().getSelectedItem() + 1;
                int yearIndex = dialog.yearIndex;
                // In the first year and month the wheels start at the base date
                int month;
                // With baseMonth 3 and monthIndex 2 in the first year, month is 6; in any later
                // year the same index gives 3.
                if (yearIndex == 0) {
                    month = dialog.baseMonth + dialog.monthIndex + 1;
                } else {
                    month = dialog.monthIndex + 1;
                }

                int dayOfMonth;
                // With baseDay 10 and selected item 4, day is 5, so dayOfMonth is 15 in the first
                // month of the first year and 5 anywhere else.
                if (dialog.monthIndex == 0 && yearIndex == 0) {
                    dayOfMonth = dialog.baseDay + day;
                } else {
                    dayOfMonth = day;
                }

                String date = String.valueOf(year) + "-" + DatePickerDialog.padTwoDigitsLocal(month) + "-" + DatePickerDialog.padTwoDigitsLocal(dayOfMonth);
                DateSelectionListener listener;
                // A null listener skips delivery, but dismiss still runs.
                if ((listener = (DateSelectionListener) dialog.listener) != null) {
                    listener.onDateSelected(date);
                }

                dialog.dismiss();
                return;
            }
            default: {
                dialog = picker;
                dialog.dismiss();
            }
        }

    }
}
