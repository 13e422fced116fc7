package app.player.interaction;

/**
 * An empty interface; the component returned for Hilt_YoutubeVideosFragment is cast to it.
 */
public interface YoutubeVideosFragment_GeneratedInjector {}
