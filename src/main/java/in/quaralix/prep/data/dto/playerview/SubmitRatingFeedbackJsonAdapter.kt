/*
 * Converts SubmitRatingFeedback to and from a JSON object with the keys "comment" and "rating",
 * handing each value to an adapter obtained from the Moshi instance given at construction. When
 * reading, each known key is stored in a local variable and its bit is cleared in a mask. The
 * object is then built directly if both keys were read. Otherwise it is built through a reflective
 * constructor that takes the mask, so absent properties get their defaults. When writing, both
 * keys are always emitted, in a fixed order.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.ArrayList

class SubmitRatingFeedbackJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitRatingFeedback>() {
  /**
   * The order here fixes what selectName returns: 0 means "comment", 1 means "rating", and -1
   * means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comment", "rating")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "comment")

  /**
   * The JSON key "rating" holds an array that is read into the ratingList property as an ArrayList
   * of boxed Integer values.
   */
  private val arrayListOfIntAdapter: JsonAdapter<ArrayList<Int>> =
      moshi.adapter(Types.newParameterizedType(java.util.ArrayList::class.java, Integer::class.javaObjectType),
      emptySet(), "ratingList")

  /**
   * This is looked up once, on the first read that lacks a key, and reused afterwards. It is
   * volatile so other threads see the stored value; if two threads race, both simply repeat the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SubmitRatingFeedback>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SubmitRatingFeedback").append(')')
  }

  override fun fromJson(reader: JsonReader): SubmitRatingFeedback {
    reader.beginObject()
    var comment: String? = null
    var ratingList: ArrayList<Int>? = null
    // Every bit starts set. Reading "comment" clears bit 0 and reading "rating" clears bit 1, so a
    // set bit marks a property that must take its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          comment = stringAdapter.fromJson(reader)
          // An explicit JSON null is rejected with an error instead of falling back to the
          // default.
          if (comment == null) {
              throw Util.unexpectedNull("comment", "comment", reader)
          }

          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          ratingList = arrayListOfIntAdapter.fromJson(reader)
          if (ratingList == null) {
              throw Util.unexpectedNull("ratingList", "rating", reader)
          }

          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this only when both bits are cleared. For example, if only "comment" was
    // read, the mask is 0xfffffffe, the reflective path is taken, and bit 1 tells the constructor
    // to default ratingList.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SubmitRatingFeedback(
          comment = comment as String,
          ratingList = ratingList as ArrayList<Int>)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SubmitRatingFeedback> = this.constructorRef ?:
          SubmitRatingFeedback::class.java.getDeclaredConstructor(String::class.java, ArrayList::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // An absent property is passed as null and ignored because its mask bit is set. The trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          comment,
          ratingList,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubmitRatingFeedback?) {
    // This adapter cannot write null itself, so a null value fails at once.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment")
    stringAdapter.toJson(writer, value_.comment)
    writer.name("rating")
    arrayListOfIntAdapter.toJson(writer, value_.ratingList)
    writer.endObject()
  }
}
