/*
 * Empty marker interface; implementing it adds no methods to provide.
 */
package app.player;

public interface ViewComponentMarker {}
