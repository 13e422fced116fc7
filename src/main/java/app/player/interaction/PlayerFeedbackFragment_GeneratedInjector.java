package app.player.interaction;

/**
 * An empty interface; the component returned for Hilt_PlayerFeedbackFragment is cast to it.
 */
public interface PlayerFeedbackFragment_GeneratedInjector {}
