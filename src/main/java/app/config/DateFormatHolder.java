/*
 * Static initializer that builds a SimpleDateFormat with a second-precision timestamp pattern when
 * the class loads.
 */
package app.config;

import java.text.SimpleDateFormat;

public final class DateFormatHolder {
    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
