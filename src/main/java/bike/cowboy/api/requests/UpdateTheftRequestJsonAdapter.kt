/*
 * Reads and writes UpdateTheftRequest as a single-key JSON object and hands the theft value to the
 * TheftRequest adapter from Moshi. No property has a default, so the plain constructor is always
 * used.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateTheftRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateTheftRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("theft")

  private val theftRequestAdapter: JsonAdapter<TheftRequest> =
      moshi.adapter(TheftRequest::class.java, emptySet(), "theftRequest")

  override fun fromJson(reader: JsonReader): UpdateTheftRequest {
    reader.beginObject()
    var theftRequest: TheftRequest? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for theft fails here; if theft is repeated, the last value wins.
        0 -> theftRequest = theftRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("theftRequest",
            "theft", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // theftRequest is null here only when theft was absent, and that case throws missingProperty.
    return UpdateTheftRequest(theftRequest = theftRequest ?: throw Util.missingProperty("theftRequest",
        "theft", reader))
  }

  override fun toJson(writer: JsonWriter, value: UpdateTheftRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("theft")
    theftRequestAdapter.toJson(writer, value.theftRequest)
    writer.endObject()
  }

  /**
   * Capacity 40 equals the length of the built string.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("UpdateTheftRequest").append(')')
  }
}
