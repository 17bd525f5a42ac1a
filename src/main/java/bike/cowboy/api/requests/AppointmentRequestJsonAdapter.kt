/*
 * Converts AppointmentRequest to and from JSON objects. fromJson walks the object once, sending
 * each known key to a nested adapter by its index in options and skipping unknown keys. All eight
 * fields are nullable and have no defaults, so an absent key just leaves null and the constructor
 * is called directly without any bitmask. toJson writes the eight keys in the same order as
 * options.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import bike.cowboy.api.models.trips.Coordinates

import java.time.ZonedDateTime

public class AppointmentRequestJsonAdapter(moshi: Moshi): JsonAdapter<AppointmentRequest>() {
  /**
   * Indices 0 to 7 returned by selectName follow this key order and must line up with the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ends_at", "starts_at", "technician_id",
      "address", "repair", "repair_id", "coordinates", "customer_comment")

  /**
   * Each nested adapter serves every field of its type: this one reads both ends_at and starts_at,
   * the Int one both ids, the String one address and customer_comment; the third argument only
   * names the field it was looked up for.
   */
  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "endsAt")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "technicianId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "address")

  private val nullableRepairRequestAdapter: JsonAdapter<RepairRequest?> =
      moshi.adapter(RepairRequest::class.java, emptySet(), "repair")

  private val nullableCoordinatesAdapter: JsonAdapter<Coordinates?> =
      moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

  public override fun fromJson(reader: JsonReader): AppointmentRequest {
    var endsAt: ZonedDateTime? = null
    var startsAt: ZonedDateTime? = null
    var technicianId: Int? = null
    var address: String? = null
    var repair: RepairRequest? = null
    var repairId: Int? = null
    var coordinates: Coordinates? = null
    var customerComment: String? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, because each branch simply reassigns its
    // variable.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> endsAt = this.nullableZonedDateTimeAdapter.fromJson(reader)
        1 -> startsAt = this.nullableZonedDateTimeAdapter.fromJson(reader)
        2 -> technicianId = this.nullableIntAdapter.fromJson(reader)
        3 -> address = this.nullableStringAdapter.fromJson(reader)
        4 -> repair = this.nullableRepairRequestAdapter.fromJson(reader)
        5 -> repairId = this.nullableIntAdapter.fromJson(reader)
        6 -> coordinates = this.nullableCoordinatesAdapter.fromJson(reader)
        7 -> customerComment = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key and a key set to JSON null both arrive here as null and cannot be told apart.
    return AppointmentRequest(
        endsAt = endsAt,
        startsAt = startsAt,
        technicianId = technicianId,
        address = address,
        repair = repair,
        repairId = repairId,
        coordinates = coordinates,
        customerComment = customerComment
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AppointmentRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written even for null fields; whether a null pair reaches the output depends
    // on the writer's null serialization setting.
    writer.beginObject()
    writer.name("ends_at")
    this.nullableZonedDateTimeAdapter.toJson(writer, value_.endsAt)
    writer.name("starts_at")
    this.nullableZonedDateTimeAdapter.toJson(writer, value_.startsAt)
    writer.name("technician_id")
    this.nullableIntAdapter.toJson(writer, value_.technicianId)
    writer.name("address")
    this.nullableStringAdapter.toJson(writer, value_.address)
    writer.name("repair")
    this.nullableRepairRequestAdapter.toJson(writer, value_.repair)
    writer.name("repair_id")
    this.nullableIntAdapter.toJson(writer, value_.repairId)
    writer.name("coordinates")
    this.nullableCoordinatesAdapter.toJson(writer, value_.coordinates)
    writer.name("customer_comment")
    this.nullableStringAdapter.toJson(writer, value_.customerComment)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length: 21 for the prefix, 18 for the class name, one for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AppointmentRequest").append(')') }
}
