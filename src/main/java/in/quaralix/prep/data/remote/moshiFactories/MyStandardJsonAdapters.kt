package `in`.quaralix.prep.data.remote.moshiFactories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The app's adapters for what Moshi's own ones refuse or read strictly: String fields the
 * backend sends as numbers or booleans (e.g. "auth": 1) are read as their text, and DTO fields
 * declared as ArrayList, HashMap or LinkedHashMap are read through the List/Map adapters.
 */
object MyStandardJsonAdapters {
    @JvmField
    val FACTORY: JsonAdapter.Factory = JsonAdapter.Factory { type: Type, annotations: Set<Annotation>, moshi: Moshi ->
        if (annotations.isNotEmpty()) return@Factory null
        if (type == String::class.java) return@Factory STRING_ADAPTER.nullSafe()
        val raw = Types.getRawType(type)
        val args = (type as? ParameterizedType)?.actualTypeArguments
        when (raw) {
            ArrayList::class.java -> {
                val list: JsonAdapter<List<Any?>> = moshi.adapter(Types.newParameterizedType(List::class.java, args?.get(0) ?: Any::class.java))
                CopyAdapter(list) { ArrayList(it) }.nullSafe()
            }
            HashMap::class.java, LinkedHashMap::class.java -> {
                val map: JsonAdapter<Map<Any?, Any?>> = moshi.adapter(
                    Types.newParameterizedType(Map::class.java, args?.get(0) ?: String::class.java, args?.get(1) ?: Any::class.java))
                CopyAdapter(map) { if (raw == HashMap::class.java) HashMap(it) else LinkedHashMap(it) }.nullSafe()
            }
            else -> null
        }
    }

    private class CopyAdapter<T>(private val delegate: JsonAdapter<T>, private val copy: (T) -> Any) : JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any? = delegate.fromJson(reader)?.let(copy)

        @Suppress("UNCHECKED_CAST")
        override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value as T?)
    }

    private val STRING_ADAPTER = object : JsonAdapter<String>() {
        override fun fromJson(reader: JsonReader): String? = when (reader.peek()) {
            JsonReader.Token.NUMBER, JsonReader.Token.STRING -> reader.nextString()
            JsonReader.Token.BOOLEAN -> reader.nextBoolean().toString()
            else -> reader.readJsonValue()?.toString()
        }

        override fun toJson(writer: JsonWriter, value: String?) {
            writer.value(value)
        }

        override fun toString() = "JsonAdapter(String)"
    }
}
