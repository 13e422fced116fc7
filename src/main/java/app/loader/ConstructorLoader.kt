package app.loader

import androidx.media3.extractor.Extractor
import java.lang.reflect.Constructor

/** Loads the constructor of an optional extractor, or null when it is not available. */
interface ConstructorLoader {
    fun loadConstructor(): Constructor<out Extractor>?
}
