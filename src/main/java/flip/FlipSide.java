/*
 * Names the two sides a flip view can show; FlipAnimationListener tests for FRONT_SIDE to choose
 * the visible child.
 */
package flip;

public enum FlipSide {
    FRONT_SIDE,

    BACK_SIDE;
}
