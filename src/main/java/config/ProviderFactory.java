/*
 * Factory interface whose create takes a provider class and a GamingPresetSelector and returns a
 * ProviderFactory.
 */
package config;

import registry.GamingPresetSelector;

public interface ProviderFactory {
    public abstract ProviderFactory create(Class<?> providerClass, GamingPresetSelector owningComponent);
}
