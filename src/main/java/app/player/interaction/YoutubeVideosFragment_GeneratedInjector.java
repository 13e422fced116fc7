package app.player.interaction;

/**
 * An empty interface; the component returned for HiltBindingFragmentE is cast to it.
 */
public interface YoutubeVideosFragment_GeneratedInjector {}
