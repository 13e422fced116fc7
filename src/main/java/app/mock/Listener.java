/*
 * Empty interface with no methods; it serves only as a type.
 */
package app.mock;

public interface Listener {
}
