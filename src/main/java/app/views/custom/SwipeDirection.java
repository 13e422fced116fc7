package app.views.custom;

/** The direction of a swipe on the question pager, from the drag's angle. */
public enum SwipeDirection {
    up,
    down,
    left,
    right
}
