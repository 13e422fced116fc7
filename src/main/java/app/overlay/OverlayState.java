package app.overlay;

/**
 * Which text-selection handle, if any, the finger is dragging.
 */
public enum OverlayState {
    IDLE,
    StartHandlePressed,
    EndHandlePressed
}
