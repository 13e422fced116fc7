package app.player.interaction;

/**
 * Hilt's generated injector for ChatFragment: the fragment component
 * implements it, and the screen casts its component to it when it is first attached.
 */
public interface ChatFragment_GeneratedInjector {
}
