/*
 * Empty interface with no members; implementing it adds no methods.
 */
package app.player.interaction;

public interface ComponentMarkerD {}
