/*
 * Maps ServiceRequestResponse to and from a JSON object of nine keys. Four keys are required (id,
 * service_type, travel, total_fee) and five are optional. Adapters are reused by shape: one list
 * adapter serves items and tasks, one ServiceLine adapter serves travel and total_fee, and one
 * nullable String adapter serves address and conditions_for_booking_text. fromJson rejects null or
 * missing required keys and lets optional ones stay null. toJson writes all nine keys in the same
 * order as options.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.trips.Coordinates

class ServiceRequestResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceRequestResponse>() {
  /**
   * Index in this list is what selectName returns, so branch numbers in fromJson follow this
   * order; conditions_for_booking_text is index 8.
   */
  private val options: Options = Options.of("id", "service_type", "items", "tasks", "travel", "total_fee", "address", "coordinates", "conditions_for_booking_text")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val serviceTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "serviceType")

  /**
   * Typed as nullable, so a JSON null for items or tasks is stored as null instead of throwing. It
   * is reused for both keys.
   */
  private val itemsAdapter: JsonAdapter<List<ServiceLine>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, ServiceLine::class.java), emptySet(), "items")

  /**
   * Non-null type, used for travel and total_fee; fromJson checks each result for null itself.
   */
  private val serviceLineAdapter: JsonAdapter<ServiceLine> = moshi.adapter(ServiceLine::class.java, emptySet(), "travel")

  /**
   * Nullable String adapter shared by address and conditions_for_booking_text; the latter is read
   * into the condition property.
   */
  private val addressAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "address")

  private val coordinatesAdapter: JsonAdapter<Coordinates?> = moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

  override fun fromJson(reader: JsonReader): ServiceRequestResponse {
    var id: Int? = null
    var serviceType: String? = null
    var items: List<ServiceLine>? = null
    var tasks: List<ServiceLine>? = null
    var travel: ServiceLine? = null
    var total: ServiceLine? = null
    var address: String? = null
    var coordinates: Coordinates? = null
    var condition: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id =
            idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "id",
              "id",
              reader,
            )
        }
        1 -> {
          serviceType =
            serviceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "serviceType",
              "service_type",
              reader,
            )
        }
        // Optional: a null value or a missing key both leave items null. There is no
        // unexpectedNull check here and no missingProperty check later.
        2 -> items = itemsAdapter.fromJson(reader)
        3 -> tasks = itemsAdapter.fromJson(reader)
        4 ->
          travel =
            serviceLineAdapter.fromJson(
              reader,
            ) ?: throw Util.unexpectedNull(
              "travel",
              "travel",
              reader,
            )
        // Error text uses the property name total with the JSON key total_fee, since the two
        // differ.
        5 -> total =
          serviceLineAdapter.fromJson(
            reader,
          ) ?: throw Util.unexpectedNull("total", "total_fee", reader)
        6 -> address = addressAdapter.fromJson(reader)
        7 -> coordinates = coordinatesAdapter.fromJson(reader)
        // Uses the same adapter as address, because both are optional strings.
        8 -> condition = addressAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id":3,"service_type":"repair","travel":{...}}, everything passes until total, which
    // throws missingProperty for total/total_fee. The optional fields pass through unchecked.
    return ServiceRequestResponse(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      serviceType = serviceType ?: throw Util.missingProperty("serviceType", "service_type", reader),
      items = items,
      tasks = tasks,
      travel = travel ?: throw Util.missingProperty("travel", "travel", reader),
      total = total ?: throw Util.missingProperty("total", "total_fee", reader),
      address = address,
      coordinates = coordinates,
      condition = condition,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: ServiceRequestResponse?,
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("service_type")
    serviceTypeAdapter.toJson(writer, value_.serviceType)
    writer.name("items")
    // Optional values go through nullable adapters. Whether a null appears as JSON null or the key
    // is left out depends on the writer's serializeNulls setting.
    itemsAdapter.toJson(writer, value_.items)
    writer.name("tasks")
    itemsAdapter.toJson(writer, value_.tasks)
    writer.name("travel")
    serviceLineAdapter.toJson(writer, value_.travel)
    writer.name("total_fee")
    serviceLineAdapter.toJson(writer, value_.total)
    writer.name("address")
    addressAdapter.toJson(writer, value_.address)
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value_.coordinates)
    writer.name("conditions_for_booking_text")
    addressAdapter.toJson(writer, value_.condition)
    writer.endObject()
  }

  /**
   * Capacity 44 is the exact length of the text.
   */
  override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(ServiceRequestResponse)") }
}
