/*
 * Maps HitRequest to and from {"place_id": string}. fromJson ignores other keys and requires
 * place_id to be present and non-null; toJson rejects a null request.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HitRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HitRequest>() {
  /**
   * Index 0 from selectName means place_id, and any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("place_id")

  private val placeIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "placeId")

  /**
   * The capacity of 32 is the 21-character prefix, the 10 characters of HitRequest and the closing
   * bracket.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("HitRequest").append(')') }

  override fun fromJson(reader: JsonReader): HitRequest {
    var placeId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If place_id is repeated, the last value read is kept.
        0 -> placeId = placeIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeId",
            "place_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Null and absence fail differently: {"place_id":null} throws above as an unexpected null, and
    // {} throws here as a missing property.
    return HitRequest(
        placeId = placeId ?: throw Util.missingProperty("placeId", "place_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HitRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("place_id")
    placeIdAdapter.toJson(writer, value.placeId)
    writer.endObject()
  }
}
