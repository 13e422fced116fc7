/*
 * Four drag edge choices: ALL, LEFT, RIGHT and NONE, in ordinal order.
 */
package app.views.custom;

public enum DragEdge {
    ALL,
    LEFT,
    RIGHT,
    NONE;
}
