/*
 * Converts StolenPing to and from a JSON object holding one required position key. The nested
 * value is handled by the Position adapter obtained from Moshi.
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
 * data class StolenPing(
 *   val position: Position
 * )
 * ```
 */
public class StolenPingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StolenPing>() {
  private val options: Options = Options.of("position")

  private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java,
      emptySet(), "position")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("StolenPing").append(')') }

  override fun fromJson(reader: JsonReader): StolenPing {
    var position: Position? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // position may not be null. A JSON null throws here, and an object without the key throws
        // missingProperty after the loop.
        0 -> position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any key other than position is skipped along with its value, so
          // {"position":{...},"extra":1} still parses.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StolenPing(
        position = position ?: throw Util.missingProperty("position", "position", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: StolenPing?) {
    // Passing null throws NullPointerException instead of writing null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("position")
    // positionAdapter writes the nested object inside the outer braces.
    positionAdapter.toJson(writer, value_.position)
    writer.endObject()
  }
}
