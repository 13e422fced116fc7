package `in`.quaralix.prep.data.remote.moshiFactories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Lenient adapters for String fields: the backend sends some text fields as numbers or booleans
 * (e.g. "auth": 1), which are read as their text. Everything else is left to Moshi's own adapters.
 */
object MyStandardJsonAdapters {
    @JvmField
    val FACTORY: JsonAdapter.Factory = JsonAdapter.Factory { type: Type, annotations: Set<Annotation>, _: Moshi ->
        if (type == String::class.java && annotations.isEmpty()) STRING_ADAPTER.nullSafe() else null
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
