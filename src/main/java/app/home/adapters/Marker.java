package app.home.adapters;

/**
 * Has no members; it only tags implementing types.
 */
public interface Marker {}
