package `in`.quaralix.prep.data.deserializer

import com.google.gson.Gson as l_2
import com.google.gson.TypeAdapter as z_2
import okhttp3.ResponseBody as H_2
import retrofit2.Converter as k_2

/**
 * Converts a response body with the given Gson adapter, closing the body whether conversion
 * succeeds or throws.
 */
class CustomJsonResponseConverter<T>(
    private val gson: l_2,
    private val adapter: z_2<T>
) : k_2<H_2, T> {

    override fun convert(value: H_2): T? {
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
