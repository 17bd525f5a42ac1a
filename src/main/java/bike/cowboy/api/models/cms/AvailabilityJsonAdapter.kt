/*
 * Converts Availability values to and from a JSON object with the keys slots_available, starts_at
 * and ends_at. fromJson reads keys in any order into nullable locals, skips unknown keys, and
 * builds the result after the object closes. All three keys are required: a JSON null fails inside
 * the loop with unexpectedNull, an absent key fails at construction with missingProperty. toJson
 * writes the keys in the same order as options.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.time.ZonedDateTime

class AvailabilityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Availability>() {
  /**
   * The branch numbers in fromJson are the indexes of these keys, so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("slots_available", "starts_at",
      "ends_at")

  /**
   * Built from a parameterized List type, so Moshi supplies a list adapter that reads each element
   * through the adapter it resolves for AvailableTimeSlot; an empty JSON array yields an empty
   * list, not null.
   */
  private val listOfAvailableTimeSlotAdapter: JsonAdapter<List<AvailableTimeSlot>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AvailableTimeSlot::class.java),
      emptySet(), "slotsAvailable")

  /**
   * Needs a ZonedDateTime adapter already registered on the Moshi passed in; it is shared by
   * starts_at and ends_at.
   */
  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "startsAt")

  override fun toString(): String = "GeneratedJsonAdapter(Availability)"

  override fun fromJson(reader: JsonReader): Availability {
    reader.beginObject()
    var slotsAvailable: List<AvailableTimeSlot>? = null
    var startsAt: ZonedDateTime? = null
    var endsAt: ZonedDateTime? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key is read again, and its later value wins.
        0 -> {
          slotsAvailable = listOfAvailableTimeSlotAdapter.fromJson(reader)
          if (slotsAvailable == null) {
            throw Util.unexpectedNull("slotsAvailable", "slots_available", reader)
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
          // skipValue consumes the whole value, nested arrays and objects included, so the next
          // key is read cleanly.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"starts_at": ..., "ends_at": ...} with no slots_available throws
    // missingProperty("slotsAvailable", "slots_available") here.
    return Availability(
        slotsAvailable = slotsAvailable ?: throw Util.missingProperty("slotsAvailable",
            "slots_available", reader),
        startsAt = startsAt ?: throw Util.missingProperty("startsAt", "starts_at", reader),
        endsAt = endsAt ?: throw Util.missingProperty("endsAt", "ends_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Availability?) {
    // Refuses null rather than writing JSON null; wrap with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slots_available")
    listOfAvailableTimeSlotAdapter.toJson(writer, value_.slotsAvailable)
    writer.name("starts_at")
    zonedDateTimeAdapter.toJson(writer, value_.startsAt)
    writer.name("ends_at")
    zonedDateTimeAdapter.toJson(writer, value_.endsAt)
    writer.endObject()
  }
}
