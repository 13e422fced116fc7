/*
 * Callback that receives a position, a Date and a selected flag together.
 */
package app.listener;

import java.util.Date;

public interface DateClickListener {
    void onSchedule(int position, Date date, boolean selected);
}
