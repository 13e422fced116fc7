package app.player.interaction;

/**
 * An empty interface; the component returned for Hilt_PlayerNotesFragment is cast to it.
 */
public interface PlayerNotesFragment_GeneratedInjector {}
