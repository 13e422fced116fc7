package com.google.android.material.datepicker;

import java.lang.reflect.Field;

/**
 * Access file for material 1.12.0: MaterialCalendar's day/year selector (a private field of a
 * package-private enum), as the ints the app's selector-toggle branch (app.discuss.ViewClickListener)
 * uses: 1 = DAY, 2 = YEAR, 0 = none.
 */
public final class MaterialCalendarAccess {
    private MaterialCalendarAccess() {
    }

    public static int selector(MaterialCalendar<?> calendar) {
        try {
            Field field = MaterialCalendar.class.getDeclaredField("calendarSelector");
            field.setAccessible(true);
            Object selector = field.get(calendar);
            return selector == MaterialCalendar.CalendarSelector.DAY ? 1 : selector == MaterialCalendar.CalendarSelector.YEAR ? 2 : 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** MaterialCalendar.setSelector: 1 shows the day grid, 2 the year list. */
    public static void setSelector(MaterialCalendar<?> calendar, int selector) {
        calendar.setSelector(selector == 1 ? MaterialCalendar.CalendarSelector.DAY : MaterialCalendar.CalendarSelector.YEAR);
    }
}
