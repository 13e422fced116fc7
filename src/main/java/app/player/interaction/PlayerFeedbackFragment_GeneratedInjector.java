package app.player.interaction;

/**
 * An empty interface; the component returned for HiltBindingFragmentA is cast to it.
 */
public interface PlayerFeedbackFragment_GeneratedInjector {}
