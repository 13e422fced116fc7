package `in`.quaralix.prep.data.deserializer

import com.google.gson.Gson as l_2
import com.google.gson.TypeAdapter as z_2
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import retrofit2.Retrofit as O_2
import retrofit2.Converter.Factory as j_2
import retrofit2.Converter as k_2
import okhttp3.ResponseBody as H_2

/**
 * Converter factory that asks the Gson instance for an adapter per requested response type.
 */
class CustomJsonResponseConverterFactory :
    j_2 {
    companion object {
        fun create(gson: l_2): CustomJsonResponseConverterFactory {
            return CustomJsonResponseConverterFactory(gson)
        }
    }

    private val gson: l_2

    constructor(gson: l_2) : super() {
        this.gson = gson
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: O_2
    ): k_2<H_2,*> {
        // A new converter is built on every call; the gson instance is passed along with the
        // adapter.
        val adapter: z_2<*> = gson.getAdapter(TypeToken.get(type))
        return CustomJsonResponseConverter(gson, adapter)
    }
    }
