/*
 * Converts FeedBackRequestBody to and from JSON, mapping the key comment to paramds and the key
 * rating to ratingList. Reading matches each name against a fixed options table and hands each
 * value to a String adapter or a List<Int> adapter built from the supplied Moshi. The object is
 * built only after the whole JSON object is consumed. Writing emits both keys in a fixed order,
 * and null or absent values raise exceptions instead of taking defaults.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedBackRequestBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FeedBackRequestBody>() {
  /**
   * The order of the names matters, because selectName returns 0 for comment and 1 for rating,
   * matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comment", "rating")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "paramds")

  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "ratingList")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FeedBackRequestBody").append(')')
    }

  override fun fromJson(reader: JsonReader): FeedBackRequestBody {
    var paramds: String? = null
    var ratingList: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> paramds = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "paramds", "comment", reader)
        1 -> ratingList = this.listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "ratingList", "rating", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only here, so a key that never appeared raises missingProperty. For
    // example, {"comment":"ok"} fails on rating.
    return FeedBackRequestBody(
        paramds = paramds ?: throw Util.missingProperty("paramds", "comment", reader),
        ratingList = ratingList ?: throw Util.missingProperty("ratingList", "rating",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeedBackRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment")
    this.stringAdapter.toJson(writer, value_.paramds)
    writer.name("rating")
    this.listOfIntAdapter.toJson(writer, value_.ratingList)
    writer.endObject()
  }
}
