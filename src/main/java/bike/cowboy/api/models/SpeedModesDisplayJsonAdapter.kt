/*
 * Converts SpeedModesDisplay to and from a JSON object with the keys default and offroad, skipping
 * any other key. fromJson collects the values into nullable locals and builds the object after the
 * closing brace. toJson writes both keys in that order.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

/**
 * ```
 * s_2(
 *   generateAdapter =
 *     true
 * )
 * data class SpeedModesDisplay(
 *   val default: Int,
 *   val offroad: Int?
 * ) : Serializable, Parcelable
 * ```
 */
public class SpeedModesDisplayJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SpeedModesDisplay>() {
  private val options: Options = Options.of("default", "offroad")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "default")

  /**
   * offroad uses the boxed Integer type so that a JSON null can be read as a null Int, unlike the
   * adapter for default.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "offroad")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SpeedModesDisplay").append(')') }

  override fun fromJson(reader: JsonReader): SpeedModesDisplay {
    var default: Int? = null
    var offroad: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null default fails at once, while an absent one fails after the loop through
        // missingProperty.
        0 -> default = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default",
            "default", reader)
        1 -> offroad = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SpeedModesDisplay(
        default = default ?: throw Util.missingProperty("default", "default", reader),
        offroad = offroad,
    )
  }

  override fun toJson(writer: JsonWriter, value_: SpeedModesDisplay?) {
    // Null input is refused rather than written as JSON null. Callers that need null output use
    // the nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("default")
    intAdapter.toJson(writer, value_.default)
    writer.name("offroad")
    nullableIntAdapter.toJson(writer, value_.offroad)
    writer.endObject()
  }
}
