/*
 * Interface for objects that set themselves up from a given ProviderFactory through configure.
 */
package config;

public interface Configurable {
    void configure(ProviderFactory factory);
}
