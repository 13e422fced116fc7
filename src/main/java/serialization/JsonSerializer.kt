package serialization

import com.google.gson.Gson

/** Reads stored JSON back into the app's models. */
class JsonSerializer {
    private val gson = Gson()

    fun <T> deserialize(type: Class<T>, json: String?): T? = gson.fromJson(json, type)
}
