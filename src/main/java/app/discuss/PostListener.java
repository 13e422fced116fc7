package app.discuss;

/**
 * Marker interface with no members.
 */
public interface PostListener {
}
