package app.ui.videocall;

/**
 * Declares no methods and serves only as a type tag.
 */
public interface StageNativeComponent {
}
