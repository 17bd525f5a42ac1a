/*
 * Serializes InsuranceConditions to a JSON object and parses it back, using one sub-adapter per
 * property type, all looked up from Moshi at construction. Reading fills nullable locals in
 * whatever key order arrives and skips unknown keys, then constructs the result after the object
 * closes. Writing emits starts_at, min_trip_distance and passed in that order.
 */
package bike.cowboy.api.models.insurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

public class InsuranceConditionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InsuranceConditions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("starts_at", "min_trip_distance", "passed")

  /**
   * Moshi has no built-in adapter for java.time types, so this lookup needs a ZonedDateTime
   * adapter registered on the Moshi instance, or construction fails.
   */
  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "startsAt")

  /**
   * Requests the primitive float class; javaPrimitiveType is non-null for Float, so this !! does
   * not throw.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
      emptySet(), "minTripDistance")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "hasPassed")

  override fun toJson(writer: JsonWriter, value_: InsuranceConditions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("starts_at")
    nullableZonedDateTimeAdapter.toJson(writer, value_.startsAt)
    writer.name("min_trip_distance")
    floatAdapter.toJson(writer, value_.minTripDistance)
    writer.name("passed")
    booleanAdapter.toJson(writer, value_.hasPassed)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): InsuranceConditions {
    var startsAt: ZonedDateTime? = null
    var minTripDistance: Float? = null
    var hasPassed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // starts_at may be null or absent; either way startsAt stays null and no error is raised.
        0 -> startsAt = nullableZonedDateTimeAdapter.fromJson(reader)

        1 -> minTripDistance = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minTripDistance",
            "min_trip_distance", reader)

        2 -> hasPassed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPassed",
            "passed", reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // minTripDistance and hasPassed are checked only after endObject. A body such as {"starts_at":
    // null} therefore fails with missingProperty for min_trip_distance, since that check comes
    // first.
    return InsuranceConditions(startsAt = startsAt, minTripDistance =
        minTripDistance ?: throw Util.missingProperty("minTripDistance", "min_trip_distance", reader),
        hasPassed = hasPassed ?: throw Util.missingProperty("hasPassed", "passed", reader))
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("InsuranceConditions").append(')') }
}
