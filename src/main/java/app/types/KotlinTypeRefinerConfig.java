/*
 * Holds one shared ConscryptPlatformAdapter constant, created once when the class loads.
 */
package app.types;

import tls.ConscryptPlatformAdapter;

public abstract class KotlinTypeRefinerConfig {
    public static final ConscryptPlatformAdapter DEFAULT = new ConscryptPlatformAdapter("KotlinTypeRefiner", 1);
}
