/*
 * Reads and writes SpeedModes as a JSON object with the keys default and offroad. Each key found
 * is matched to its index in options and stored in a local. Unknown keys are skipped along with
 * their values, and the object is built only after endObject.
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
 * data class SpeedModes(
 *   val default: Int,
 *   val offroad: Int?
 * ) : Serializable, Parcelable
 * ```
 */
public class SpeedModesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SpeedModes>() {
  private val options: Options = Options.of("default", "offroad")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "default")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "offroad")

  /**
   * The capacity 32 equals the length of the result: 21 characters for the prefix up to the
   * parenthesis, 10 for the name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SpeedModes").append(')') }

  override fun fromJson(reader: JsonReader): SpeedModes {
    var default: Int? = null
    var offroad: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> default = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default",
            "default", reader)
        // A later duplicate offroad key replaces an earlier one.
        1 -> offroad = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // default must have appeared with a non-null value. So {"offroad":2} throws a missing-property
    // error, while {"default":1} gives offroad null.
    return SpeedModes(
        default = default ?: throw Util.missingProperty("default", "default", reader),
        offroad = offroad,
    )
  }

  override fun toJson(writer: JsonWriter, value_: SpeedModes?) {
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
