package `in`.quaralix.prep.data.remote.moshiFactories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Reads and writes Kotlin classes by their properties and constructor defaults: the work is done
 * by moshi-kotlin's KotlinJsonAdapterFactory (artifact com.squareup.moshi:moshi-kotlin, with
 * kotlin-reflect), looked up on the class path.
 */
class MyKotlinJsonAdapterFactory : JsonAdapter.Factory {
    private val delegate: JsonAdapter.Factory? = try {
        Class.forName("com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory")
            .getDeclaredConstructor().newInstance() as JsonAdapter.Factory
    } catch (e: ReflectiveOperationException) {
        null
    }

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? =
        delegate?.create(type, annotations, moshi)
}
