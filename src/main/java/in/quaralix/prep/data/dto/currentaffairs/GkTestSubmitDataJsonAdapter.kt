/*
 * Converts GkTestSubmitData to and from JSON for Moshi under the keys quizid, timetaken, total and
 * quizinfo. fromJson accepts the keys in any order and records in a bit mask which of the three
 * defaulted fields appeared. It then calls the primary constructor when all three were read, or
 * otherwise Kotlin's defaults constructor, which fills the missing values from that mask. toJson
 * writes all four keys in a fixed order.
 */
package `in`.quaralix.prep.data.dto.currentaffairs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GkTestSubmitDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GkTestSubmitData>() {
    @Volatile
    private var constructorRef: Constructor<GkTestSubmitData>? = null

    /**
     * The position of each key here is what selectName returns, matching the when branches 0 to 3;
     * any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("quizid", "timetaken", "total", "quizinfo")


    /**
     * Shared by both the quizid and total fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,  emptySet(), "quizId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,  emptySet(), "timeTaken")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),  emptySet(), "quizInfoMap")


    override fun fromJson(reader: JsonReader): GkTestSubmitData {
        var quizId: Int? = 0
        var timeTaken: Long? = 0L
        var total: Int? = 0
        var quizInfoMap: Map<String, String>? = null
        // Every bit starts set, and a set bit tells the defaults constructor to use that
        // parameter's default; bits 0, 1 and 2 stand for quizId, timeTaken and total.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    quizId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quizId", "quizid", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    timeTaken = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeTaken", "timetaken", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                    mask0 = mask0 and 4.inv()
                }
                // No bit is cleared because quizInfoMap has no default; an explicit JSON null
                // throws at once.
                3 -> quizInfoMap = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quizInfoMap", "quizinfo", reader)
                -1 -> {
                    // Both the name and the value are consumed, so the reader stays positioned at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present in the JSON
        if (mask0 == 7.inv()) {
            // A missing quizinfo key still throws missingProperty on this path.
            return GkTestSubmitData(
                quizId = quizId!!,
                timeTaken = timeTaken!!,
                total = total!!,
                quizInfoMap = quizInfoMap ?: throw Util.missingProperty("quizInfoMap", "quizinfo", reader)
            )
        } else {
            // The parameter list is the four properties, then the mask and the marker, which is
            // the shape Kotlin gives a constructor with default arguments.
            val localConstructor: Constructor<GkTestSubmitData> = this.constructorRef ?: GkTestSubmitData::class.java.getDeclaredConstructor(Int::class.java, Long::class.java, Int::class.java, Map::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For absent fields, the zeros set at declaration are passed but ignored because their
            // mask bits remain set; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                quizId,
                timeTaken,
                total,
                quizInfoMap ?: throw Util.missingProperty("quizInfoMap", "quizinfo", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GkTestSubmitData?) {
        if (value == null) {
            // A null value is refused rather than written as JSON null; nullSafe() is the wrapper
            // that handles nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quizid")
        intAdapter.toJson(writer, value.quizId)
        writer.name("timetaken")
        longAdapter.toJson(writer, value.timeTaken)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("quizinfo")
        mapOfStringStringAdapter.toJson(writer, value.quizInfoMap)
        writer.endObject()
    }

    /**
     * Capacity 38 is exactly the length of "GeneratedJsonAdapter(GkTestSubmitData)".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GkTestSubmitData").append(')')
    }
}
