/*
 * Retrofit converter factory that looks up Gson's type adapter for each response type and wraps it
 * in CustomJsonResponseConverter, so response bodies are parsed leniently with the shared Gson
 * instance.
 */
package `in`.quaralix.prep.data.deserializer

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import retrofit2.Retrofit
import retrofit2.Converter
import okhttp3.ResponseBody

class CustomJsonResponseConverterFactory :
    Converter.Factory {
    companion object {
        fun create(gson: Gson): CustomJsonResponseConverterFactory {
            return CustomJsonResponseConverterFactory(gson)
        }
    }

    private val gson: Gson

    constructor(gson: Gson) : super() {
        this.gson = gson
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody,*> {
        // TypeToken.get keeps the full generic type, so for List<FirebaseData> the adapter also
        // reads the elements.
        val adapter: TypeAdapter<*> = gson.getAdapter(TypeToken.get(type))
        return CustomJsonResponseConverter(gson, adapter)
    }
    }
