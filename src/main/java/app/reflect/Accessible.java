/*
 * Type that exposes a ListProperty through getProperty.
 */
package app.reflect;

public interface Accessible {
    ListProperty getProperty();
}
