/*
 * Value-change listener for the date picker's wheels that writes the new position into the picker.
 * Mode 0 is the year wheel, mode 1 the month wheel and any other mode the day wheel. The yearIndex
 * and monthIndex set here are what DatePickerConfirmListener reads to build the date.
 */
package app.config;

import app.datepicker.DatePickerDialog;
import app.wheel.ValueChangeListener;

public final class SwitchIntListener implements ValueChangeListener {

    public final int mode;

    public final DatePickerDialog target;

    public SwitchIntListener(DatePickerDialog picker, int mode) {
        this.mode = mode;
        target = picker;
    }

    @Override
    public final void onValueChanged(int index) {
        switch (mode) {
            case 0: {
                DatePickerDialog picker;
                // With only one year item, a change is ignored, so yearIndex and the month list
                // stay as they are.
                if ((picker = target).yearItems.size() != 1) {
                    picker.yearIndex = index;
                    picker.refreshMonths(false);
                }
                break;
            }
            case 1: {
                DatePickerDialog picker;
                (picker = target).monthIndex = index;
                picker.refreshDays(false);
                break;
            }
            default:
                DatePickerDialog picker = target;
                picker.dayIndex = index;
        }

    }
}
