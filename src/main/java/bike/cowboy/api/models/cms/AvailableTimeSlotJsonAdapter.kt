/*
 * Converts AvailableTimeSlot values to and from a JSON object with the keys technician_ids,
 * starts_at and ends_at, and serves as the element adapter when Moshi reads an Availability slot
 * list. fromJson reads keys in any order into nullable locals, skips unknown keys, and constructs
 * the slot after the object closes. Each key is required: JSON null fails with unexpectedNull
 * during the loop, an absent key with missingProperty afterwards. toJson writes all three keys in
 * options order.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.time.ZonedDateTime

class AvailableTimeSlotJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AvailableTimeSlot>() {
  private val options: JsonReader.Options = JsonReader.Options.of("technician_ids", "starts_at",
      "ends_at")

  /**
   * Uses the boxed Integer type because a parameterized List cannot hold the primitive int; an
   * empty JSON array gives an empty list.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "technicianIds")

  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "startsAt")

  override fun toString(): String = "GeneratedJsonAdapter(AvailableTimeSlot)"

  override fun fromJson(reader: JsonReader): AvailableTimeSlot {
    reader.beginObject()
    var technicianIds: List<Int>? = null
    var startsAt: ZonedDateTime? = null
    var endsAt: ZonedDateTime? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // For example, "technician_ids": null fails here, while "technician_ids": [] is accepted
          // as an empty list.
          technicianIds = listOfIntAdapter.fromJson(reader)
          if (technicianIds == null) {
            throw Util.unexpectedNull("technicianIds", "technician_ids", reader)
          }
        }

        1 -> {
          startsAt = zonedDateTimeAdapter.fromJson(reader)
          if (startsAt == null) {
            throw Util.unexpectedNull("startsAt", "starts_at", reader)
          }
        }

        2 -> {
          endsAt = zonedDateTimeAdapter.fromJson(reader)
          if (endsAt == null) {
            throw Util.unexpectedNull("endsAt", "ends_at", reader)
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value keeps the reader positioned on the next key even when the
          // unknown value is an object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A slot missing starts_at or ends_at throws missingProperty here, naming both the Kotlin
    // property and the JSON key.
    return AvailableTimeSlot(
        technicianIds = technicianIds ?: throw Util.missingProperty("technicianIds",
            "technician_ids", reader),
        startsAt = startsAt ?: throw Util.missingProperty("startsAt", "starts_at", reader),
        endsAt = endsAt ?: throw Util.missingProperty("endsAt", "ends_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AvailableTimeSlot?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null value never gets this far: the check above throws first, so callers wanting JSON null
    // wrap this adapter with nullSafe().
    writer.beginObject()
    writer.name("technician_ids")
    listOfIntAdapter.toJson(writer, value_.technicianIds)
    writer.name("starts_at")
    zonedDateTimeAdapter.toJson(writer, value_.startsAt)
    writer.name("ends_at")
    zonedDateTimeAdapter.toJson(writer, value_.endsAt)
    writer.endObject()
  }
}
