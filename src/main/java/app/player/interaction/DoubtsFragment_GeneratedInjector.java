package app.player.interaction;

/**
 * An empty interface; the component returned for HiltBindingFragmentC is cast to it.
 */
public interface DoubtsFragment_GeneratedInjector {}
