/*
 * Room converters that turn Coordinates into Gson JSON text and back, passing null through
 * unchanged.
 */
package `in`.quaralix.prep.data.dto.database

import com.google.gson.Gson
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.Coordinates

object TypeConverter {
    @androidx.room.TypeConverter
    fun fromPdfCoordinates(topic: Coordinates?): String? {
        if (topic == null) {
            return null
        }

        val gson = Gson()
        return gson.toJson(topic)
    }

    @androidx.room.TypeConverter
    fun toPdfCoordinates(json: String?): Coordinates? {
        // An empty string is also read as null, so empty text never reaches Gson.
        if (json == null || json.isEmpty()) {
            return null
        }
        val gson = Gson()
        return gson.fromJson(json, Coordinates::class.java)
    }
}
