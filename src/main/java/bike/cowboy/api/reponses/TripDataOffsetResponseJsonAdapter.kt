/*
 * Reads and writes TripDataOffsetResponse as a one-key JSON object, mapping trip_mem_offset to
 * offset through Moshi's int adapter. fromJson ignores every other key and throws if
 * trip_mem_offset is null or absent. toJson writes only that key.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class TripDataOffsetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TripDataOffsetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("trip_mem_offset")

  private val offsetAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "offset")

  /**
   * 44 = 21 characters before the type name + 22 for TripDataOffsetResponse + 1.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(TripDataOffsetResponse)")
      }

  override fun fromJson(reader: JsonReader): TripDataOffsetResponse {
    reader.beginObject()
    var offset: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> offset = offsetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset",
            "trip_mem_offset", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the name selectName did not match, and then skipValue discards its
          // value, so extra fields do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TripDataOffsetResponse(offset = offset ?: throw Util.missingProperty("offset",
        "trip_mem_offset", reader))
  }

  override fun toJson(writer: JsonWriter, value_: TripDataOffsetResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trip_mem_offset")
    offsetAdapter.toJson(writer, value_.offset)
    writer.endObject()
  }
}
