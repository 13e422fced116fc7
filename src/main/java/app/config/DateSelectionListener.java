/*
 * Receives the date string DatePickerConfirmListener builds when the picker is confirmed.
 */
package app.config;

public interface DateSelectionListener {
    void onDateSelected(String date);
}
