/*
 * Two layout orientations: VERTICAL has ordinal 0 and HORIZONTAL ordinal 1.
 */
package app.views.custom;

public enum Orientation {
    VERTICAL,
    HORIZONTAL
}
