/*
 * Maps a PositionRequest to and from a five-key JSON object. fromJson reads keys in any order into
 * locals, then rejects any required value that never appeared. toJson writes all five keys in a
 * fixed order. Both directions share the three value adapters built once in the constructor.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PositionRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PositionRequest>() {
  /**
   * Each key's position here is the branch number that selectName returns in fromJson, so
   * reordering this list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "trip_uid",
      "latitude",
      "longitude",
      "accuracy",
      "received_at",
  )

  /**
   * The boxed Integer type lets trip_uid hold null; it is the only key that may be absent or null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "tripId")

  /**
   * Reused for latitude, longitude and accuracy.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "latitude")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "receivedAt")

  override fun fromJson(reader: JsonReader): PositionRequest {
    var tripId: Int? = null
    var latitude: Float? = null
    var longitude: Float? = null
    var accuracyHdop: Float? = null
    var receivedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tripId = nullableIntAdapter.fromJson(reader)
        // A JSON null here throws at once, while an absent key is caught only after the loop; a
        // repeated key keeps its last value.
        1 -> latitude = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)

        2 -> longitude = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)

        3 -> accuracyHdop = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accuracyHdop",
            "accuracy", reader)

        4 -> receivedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receivedAt",
            "received_at", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in the order written, so with both longitude and received_at absent
    // the error names longitude.
    return PositionRequest(
        tripId = tripId,
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        accuracyHdop = accuracyHdop ?: throw Util.missingProperty("accuracyHdop", "accuracy",
            reader),
        receivedAt = receivedAt ?: throw Util.missingProperty("receivedAt", "received_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PositionRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("trip_uid")
    nullableIntAdapter.toJson(writer, value.tripId)
    writer.name("latitude")
    floatAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    floatAdapter.toJson(writer, value.longitude)
    writer.name("accuracy")
    floatAdapter.toJson(writer, value.accuracyHdop)
    writer.name("received_at")
    longAdapter.toJson(writer, value.receivedAt)
    writer.endObject()
  }

  /**
   * The capacity 37 equals the length of the appended text, so the builder never grows.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(PositionRequest)")
  }
}
