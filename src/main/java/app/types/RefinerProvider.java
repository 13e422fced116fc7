/*
 * Extends TypeRefinerProvider with a constant pointing at the RefinerDefaults singleton.
 */
package app.types;

public interface RefinerProvider extends TypeRefinerProvider {
    public static final RefinerDefaults defaults = RefinerDefaults.INSTANCE;
}
