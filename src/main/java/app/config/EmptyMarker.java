/*
 * Empty interface that declares no methods and serves as a type tag.
 */
package app.config;

public interface EmptyMarker {
}
