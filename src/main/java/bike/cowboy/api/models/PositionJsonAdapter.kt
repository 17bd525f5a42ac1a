/*
 * Converts Position to and from JSON with Moshi, mapping snake_case keys such as received_at to
 * the Kotlin properties. fromJson accepts keys in any order and collects them into nullable
 * locals. It builds the object only after the whole JSON object is consumed, and throws if a
 * required key is absent or explicitly null. toJson writes all seven keys in a fixed order through
 * delegate adapters, which are fetched from the Moshi instance once at construction and reused for
 * every call.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util

import java.time.ZonedDateTime

class PositionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Position>() {
  /**
   * selectName returns the index of the matched name in this list, so the numbered branches in
   * fromJson depend on this order; a new key needs both an entry here and a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude",
      "accuracy", "address", "received_at", "created_at", "adjusted_accuracy")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "latitude")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "accuracyHdop")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "address")

  /**
   * One adapter serves both received_at and created_at, and it relies on the Moshi instance
   * supplying an adapter for ZonedDateTime.
   */
  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "receivedAt")

  /**
   * Uses the boxed Float class rather than the primitive type used above, so a JSON null for
   * adjusted_accuracy becomes a Kotlin null instead of an error.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.java,
      emptySet(), "adjustedAccuracyInMeters")

  override fun fromJson(reader: JsonReader): Position {
    // A null local means the key has not been seen yet, which lets the final constructor call tell
    // a missing required key apart from a present one.
    var latitude: Double? = null
    var longitude: Double? = null
    var accuracyHdop: Float? = null
    var address: String? = null
    var receivedAt: ZonedDateTime? = null
    var createdAt: ZonedDateTime? = null
    var adjustedAccuracyInMeters: Float? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "latitude": null fails here with unexpectedNull, while a payload with no
        // latitude key passes the loop and fails later with missingProperty.
        0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        2 -> accuracyHdop = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accuracyHdop",
            "accuracy", reader)
        // A null address and an absent address both leave address as null.
        3 -> address = nullableStringAdapter.fromJson(reader)
        4 -> receivedAt = zonedDateTimeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("receivedAt", "received_at", reader)
        5 -> createdAt = zonedDateTimeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createdAt", "created_at", reader)
        6 -> adjustedAccuracyInMeters = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned, so extra keys in the
          // payload do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required field falls back to throwing missingProperty, so a payload holding only
    // latitude fails on longitude, the first absent required key in this order.
    return Position(
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        accuracyHdop = accuracyHdop ?: throw Util.missingProperty("accuracyHdop", "accuracy",
            reader),
        address = address,
        receivedAt = receivedAt ?: throw Util.missingProperty("receivedAt", "received_at", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        adjustedAccuracyInMeters = adjustedAccuracyInMeters
    )
  }

  /**
   * A null Position is rejected instead of written as JSON null; callers needing that must wrap
   * the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: Position?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.name("accuracy")
    floatAdapter.toJson(writer, value_.accuracyHdop)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("received_at")
    zonedDateTimeAdapter.toJson(writer, value_.receivedAt)
    writer.name("created_at")
    zonedDateTimeAdapter.toJson(writer, value_.createdAt)
    writer.name("adjusted_accuracy")
    nullableFloatAdapter.toJson(writer, value_.adjustedAccuracyInMeters)
    writer.endObject()
  }

  /**
   * The label "GeneratedJsonAdapter(Position)" is exactly 30 characters, matching the builder's
   * initial capacity.
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Position").append(')')
  }
}
