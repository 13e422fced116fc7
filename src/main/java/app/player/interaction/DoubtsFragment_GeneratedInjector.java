package app.player.interaction;

/**
 * An empty interface; the component returned for Hilt_DoubtsFragment is cast to it.
 */
public interface DoubtsFragment_GeneratedInjector {}
