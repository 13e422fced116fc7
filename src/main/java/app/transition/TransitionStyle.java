/*
 * Names five transition styles that combine alpha with scale or slide.
 */
package app.transition;

public enum TransitionStyle {
    ALPHA,
    SCALE_AND_ALPHA,
    LIGHT_SCALE_AND_ALPHA,
    SLIDE_AND_ALPHA,
    LIGHT_SLIDE_AND_ALPHA
}
