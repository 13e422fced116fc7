package app.currentaffairs2;

/**
 * Hilt's generated injector for one fragment (its *_GeneratedInjector): the fragment component
 * implements it, and the screen casts its component to it when it is first attached.
 */
public interface NoConfirmationOnBackListener {
}
