/*
 * Converts RequestTrip to and from a five-key JSON object, using a separate Moshi adapter for each
 * property type. Only "uid" is required, and its value must be present and non-null. The other
 * four keys may be missing or null, and their fields then stay null. Reading accepts keys in any
 * order and skips unknown ones, while writing emits all five names in the fixed order of options.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class RequestTripJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestTrip>() {
  private val options: Options = Options.of("uid", "distance", "mac_address",
      "started_at", "position_attributes")

  /**
   * Resolved from the primitive int class, unlike the boxed Float lookup below.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  /**
   * javaObjectType asks for the boxed Float adapter, which matches the nullable distance.
   */
  private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "distanceInKm")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "macAddress")

  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "startedAtDateTime")

  private val positionAdapter: JsonAdapter<PositionRequest?> =
      moshi.adapter(PositionRequest::class.java, emptySet(), "position")

  override fun fromJson(reader: JsonReader): RequestTrip {
    var id: Int? = null
    var distanceInKm: Float? = null
    var macAddress: String? = null
    var startedAtDateTime: ZonedDateTime? = null
    var position: PositionRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Of the five keys, only uid is checked for null.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "uid", reader)
        }
        // For the optional fields, an explicit null just stores null, the same result as an absent
        // key.
        1 -> distanceInKm = floatAdapter.fromJson(reader)
        2 -> macAddress = stringAdapter.fromJson(reader)
        3 -> startedAtDateTime = zonedDateTimeAdapter.fromJson(reader)
        4 -> position = positionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequestTrip(
        id = id ?: throw Util.missingProperty("id", "uid", reader),
        distanceInKm = distanceInKm,
        macAddress = macAddress,
        startedAtDateTime = startedAtDateTime,
        position = position
    )
  }

  /**
   * Each nullable property is passed to its adapter unchanged, so how a null is emitted is left to
   * those adapters and the writer.
   */
  override fun toJson(writer: JsonWriter, value: RequestTrip?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    intAdapter.toJson(writer, value.id)
    writer.name("distance")
    floatAdapter.toJson(writer, value.distanceInKm)
    writer.name("mac_address")
    stringAdapter.toJson(writer, value.macAddress)
    writer.name("started_at")
    zonedDateTimeAdapter.toJson(writer, value.startedAtDateTime)
    writer.name("position_attributes")
    positionAdapter.toJson(writer, value.position)
    writer.endObject()
  }

  /**
   * 33 = 21 + 11 + 1 characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RequestTrip").append(')') }
}
