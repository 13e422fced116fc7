/*
 * Four ripple shapes whose ordinal order follows their declaration order.
 */
package app.views.custom;

public enum RippleShape {
    CIRCLE,
    RECT,
    ROUND_RECT,
    TRIANGLE
}
