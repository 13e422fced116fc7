package `in`.quaralix.prep.data.deserializer

import com.google.gson.Gson as l_2
import com.google.gson.TypeAdapter as z_2
import kotlin.text.Charsets as a_2
import mf.F_2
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
            // the body's reader is created once, with its charset or UTF-8
            var reader = value.M
            if (reader == null) {
                reader = F_2(value.d(), value.c()?.a(a_2.a) ?: a_2.a)
                value.M = reader
            }
            val jsonReader = L7.a_2(reader)
            // Sets the reader's N flag before the adapter reads.
            jsonReader.N = true
            return adapter.a(jsonReader)

        } finally {
            value.close()
        }
    }

}
