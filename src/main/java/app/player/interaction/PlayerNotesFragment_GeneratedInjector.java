package app.player.interaction;

/**
 * An empty interface; the component returned for HiltBindingFragmentD is cast to it.
 */
public interface PlayerNotesFragment_GeneratedInjector {}
