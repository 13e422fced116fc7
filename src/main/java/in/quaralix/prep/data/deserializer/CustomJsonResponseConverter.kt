package `in`.quaralix.prep.data.deserializer

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Converts a response body with the given Gson adapter, closing the body whether conversion
 * succeeds or throws.
 */
class CustomJsonResponseConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T? {
        try {
            // the body's reader, with its charset or UTF-8
            val reader = value.charStream()
            val jsonReader = gson.newJsonReader(reader)
            // Lenient, so the adapter accepts loosely formed JSON.
            jsonReader.isLenient = true
            return adapter.read(jsonReader)

        } finally {
            value.close()
        }
    }

}
