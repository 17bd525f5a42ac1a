/*
 * Converts Appointment values to and from JSON objects with snake_case keys through Moshi's
 * streaming reader and writer. The constructor asks the given Moshi for one adapter per property
 * type, and both directions hand each value to those adapters. fromJson collects values into local
 * nullable variables, choosing the variable by the key's index in options, and builds the
 * Appointment only after the object closes, so keys may arrive in any order. toJson writes the
 * same keys in options order, and comment and survey go back out under the keys fromJson reads
 * them from, so its output reads back in.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import bike.cowboy.api.models.trips.Coordinates
import java.time.ZonedDateTime

class AppointmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Appointment>() {
  /**
   * selectName returns the position of a key in this list, and the when branches in fromJson are
   * numbered to match. Inserting, removing or reordering a key here without renumbering those
   * branches sends values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "repair_id", "starts_at",
      "ends_at", "created_at", "updated_at", "technician_id", "user_id", "address", "coordinates",
      "gcal_event_id", "repair", "technician", "status", "customer_comment", "customer_survey",
      "open_for_customer_survey", "image")

  /**
   * The same instance reads id, repair_id and technician_id, whatever name it was created with.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Moshi has no built-in java.time adapter, so the Moshi passed in must already carry one for
   * ZonedDateTime or this constructor throws; all four timestamps share it.
   */
  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "startsAt")

  /**
   * Asked for the boxed Integer type so that a JSON null for user_id can come back as null, which
   * the required int keys do not allow.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "address")

  private val coordinatesAdapter: JsonAdapter<Coordinates> =
      moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "gcalEventId")

  private val repairAdapter: JsonAdapter<Repair> = moshi.adapter(Repair::class.java, emptySet(),
      "repair")

  private val technicianAdapter: JsonAdapter<Technician> = moshi.adapter(Technician::class.java,
      emptySet(), "technician")

  /**
   * Nullable, so an absent or null customer_survey leaves survey null instead of failing.
   */
  private val nullableSurveyAdapter: JsonAdapter<Survey?> = moshi.adapter(Survey::class.java,
      emptySet(), "survey")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "openForCustomerSurvey")

  override fun toString(): String = "GeneratedJsonAdapter(Appointment)"

  override fun fromJson(reader: JsonReader): Appointment {
    reader.beginObject()
    // Every variable starts as null, so after the loop null means the key never appeared. That is
    // why a required key given as JSON null must be rejected inside the loop, with unexpectedNull,
    // rather than reaching missingProperty below.
    var id: Int? = null
    var repairId: Int? = null
    var startsAt: ZonedDateTime? = null
    var endsAt: ZonedDateTime? = null
    var createdAt: ZonedDateTime? = null
    var updatedAt: ZonedDateTime? = null
    var technicianId: Int? = null
    var userId: Int? = null
    var address: String? = null
    var coordinates: Coordinates? = null
    var gcalEventId: String? = null
    var repair: Repair? = null
    var technician: Technician? = null
    var appointmentStatus: String? = null
    var customerComment: String? = null
    var customerSurvey: Survey? = null
    var openForCustomerSurvey: Boolean? = null
    var image: String? = null
    // A repeated key is read again, and its later value replaces the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader)
          // Rejects a null result for a required key at once, naming both the Kotlin property and
          // the JSON key in the error.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }

        1 -> {
          repairId = intAdapter.fromJson(reader)
          if (repairId == null) {
            throw Util.unexpectedNull("repairId", "repair_id", reader)
          }
        }

        2 -> {
          startsAt = zonedDateTimeAdapter.fromJson(reader)
          if (startsAt == null) {
            throw Util.unexpectedNull("startsAt", "starts_at", reader)
          }
        }

        3 -> {
          endsAt = zonedDateTimeAdapter.fromJson(reader)
          if (endsAt == null) {
            throw Util.unexpectedNull("endsAt", "ends_at", reader)
          }
        }

        4 -> {
          createdAt = zonedDateTimeAdapter.fromJson(reader)
          if (createdAt == null) {
            throw Util.unexpectedNull("createdAt", "created_at", reader)
          }
        }

        5 -> {
          updatedAt = zonedDateTimeAdapter.fromJson(reader)
          if (updatedAt == null) {
            throw Util.unexpectedNull("updatedAt", "updated_at", reader)
          }
        }

        6 -> {
          technicianId = intAdapter.fromJson(reader)
          if (technicianId == null) {
            throw Util.unexpectedNull("technicianId", "technician_id", reader)
          }
        }

        // user_id is optional: absent or null both leave userId null with no error.
        7 -> userId = nullableIntAdapter.fromJson(reader)

        8 -> {
          address = stringAdapter.fromJson(reader)
          if (address == null) {
            throw Util.unexpectedNull("address", "address", reader)
          }
        }

        9 -> {
          coordinates = coordinatesAdapter.fromJson(reader)
          if (coordinates == null) {
            throw Util.unexpectedNull("coordinates", "coordinates", reader)
          }
        }

        // gcal_event_id is optional in the same way as user_id.
        10 -> gcalEventId = nullableStringAdapter.fromJson(reader)

        11 -> {
          repair = repairAdapter.fromJson(reader)
          if (repair == null) {
            throw Util.unexpectedNull("repair", "repair", reader)
          }
        }

        12 -> {
          technician = technicianAdapter.fromJson(reader)
          if (technician == null) {
            throw Util.unexpectedNull("technician", "technician", reader)
          }
        }

        13 -> {
          appointmentStatus = stringAdapter.fromJson(reader)
          // Example: {"status": null, ...} gives stringAdapter a null, and this throws
          // unexpectedNull("status", "status") before the remaining keys are read; the local
          // variable is appointmentStatus, but the error and the constructor both use status.
          if (appointmentStatus == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }

        // Read into customerComment but passed to the constructor as comment; customer_survey
        // likewise ends up as survey.
        14 -> customerComment = nullableStringAdapter.fromJson(reader)

        15 -> customerSurvey = nullableSurveyAdapter.fromJson(reader)

        16 -> {
          openForCustomerSurvey = booleanAdapter.fromJson(reader)
          if (openForCustomerSurvey == null) {
            throw Util.unexpectedNull("openForCustomerSurvey", "open_for_customer_survey", reader)
          }
        }

        // image is optional, like user_id.
        17 -> image = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes a nested object or array, so an unknown key with a structured
          // value is dropped whole and the loop stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    // Must come after the loop; it consumes the closing brace so the reader is left after this
    // object.
    reader.endObject()
    // Required properties that never appeared throw missingProperty here. For example, an object
    // lacking technician_id fails even if every other key is valid, while a missing user_id,
    // gcal_event_id, customer_comment, customer_survey or image simply becomes null.
    return Appointment(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        repairId = repairId ?: throw Util.missingProperty("repairId", "repair_id", reader),
        startsAt = startsAt ?: throw Util.missingProperty("startsAt", "starts_at", reader),
        endsAt = endsAt ?: throw Util.missingProperty("endsAt", "ends_at", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        technicianId = technicianId
            ?: throw Util.missingProperty("technicianId", "technician_id", reader),
        userId = userId,
        address = address ?: throw Util.missingProperty("address", "address", reader),
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
        gcalEventId = gcalEventId,
        repair = repair ?: throw Util.missingProperty("repair", "repair", reader),
        technician = technician ?: throw Util.missingProperty("technician", "technician", reader),
        status = appointmentStatus ?: throw Util.missingProperty("status",
            "status", reader),
        comment = customerComment,
        survey = customerSurvey,
        openForCustomerSurvey = openForCustomerSurvey
            ?: throw Util.missingProperty("openForCustomerSurvey", "open_for_customer_survey",
                reader),
        image = image
    )
  }

  override fun toJson(writer: JsonWriter, value_: Appointment?) {
    // A null Appointment is refused instead of being written as JSON null; callers wrap this
    // adapter with nullSafe() when they need that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property, the nullable ones included, gets a name call in options order; whether a
    // null value's key then appears in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("repair_id")
    intAdapter.toJson(writer, value_.repairId)
    writer.name("starts_at")
    zonedDateTimeAdapter.toJson(writer, value_.startsAt)
    writer.name("ends_at")
    zonedDateTimeAdapter.toJson(writer, value_.endsAt)
    writer.name("created_at")
    zonedDateTimeAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
    writer.name("technician_id")
    intAdapter.toJson(writer, value_.technicianId)
    writer.name("user_id")
    nullableIntAdapter.toJson(writer, value_.userId)
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value_.coordinates)
    writer.name("gcal_event_id")
    nullableStringAdapter.toJson(writer, value_.gcalEventId)
    writer.name("repair")
    repairAdapter.toJson(writer, value_.repair)
    writer.name("technician")
    technicianAdapter.toJson(writer, value_.technician)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    // comment and survey are written under customer_comment and customer_survey, the keys fromJson
    // maps them from.
    writer.name("customer_comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("customer_survey")
    nullableSurveyAdapter.toJson(writer, value_.survey)
    writer.name("open_for_customer_survey")
    booleanAdapter.toJson(writer, value_.openForCustomerSurvey)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
