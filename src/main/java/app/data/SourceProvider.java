/*
 * Contract for anything that can supply a GamingPresetSelector through source().
 */
package app.data;

import app.di2.GamingPresetSelector;

public interface SourceProvider {
    GamingPresetSelector source();
}
