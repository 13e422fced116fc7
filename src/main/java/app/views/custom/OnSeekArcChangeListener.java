package app.views.custom;

/**
 * Listener that the seek arc view accepts; the view calls none of its methods.
 */
public interface OnSeekArcChangeListener {
}
