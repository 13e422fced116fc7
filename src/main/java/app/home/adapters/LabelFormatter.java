/*
 * Turns a media3 Format into a display label string.
 */
package app.home.adapters;

public interface LabelFormatter {
    String formatLabel(androidx.media3.common.Format format);
}
