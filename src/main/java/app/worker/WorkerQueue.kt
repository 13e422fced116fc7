package app.worker

import app.prefs.PrefsStore
import com.google.gson.Gson
import either.CallbackBuilder
import either.Left
import either.Right

/**
 * Reads and writes cached values as JSON in a [PrefsStore]. Each call answers Right with the value
 * (or true once stored) and Left with the exception when nothing is stored or it can't be read.
 */
class WorkerQueue(private val gson: Gson = Gson()) {

    fun fetch(key: String, type: Class<*>, storage: PrefsStore): CallbackBuilder = try {
        val json = storage.read(key) ?: throw NoSuchElementException("nothing cached under $key")
        Right(gson.fromJson(json, type))
    } catch (e: Exception) {
        Left(e)
    }

    fun fetchWith(key: String, value: Any, storage: PrefsStore): CallbackBuilder = try {
        Right(storage.write(key, gson.toJson(value)))
    } catch (e: Exception) {
        Left(e)
    }
}
