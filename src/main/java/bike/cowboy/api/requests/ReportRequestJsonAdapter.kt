/*
 * Converts a ReportRequest to and from a JSON object with eight keys. fromJson reads keys in any
 * order into nullable locals and throws at once on a JSON null for any key but battery_attributes.
 * After the object closes, it throws for the first required key that never appeared. toJson writes
 * the eight keys in the order they appear in options. Five adapters built once in the constructor
 * serve all eight properties.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import bike.cowboy.api.models.BatteryAttributes
import bike.cowboy.api.models.TestAttributes
import com.squareup.moshi.Types

class ReportRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReportRequest>() {
  /**
   * Indices 0 to 7 here are the branch numbers in fromJson; inserting or reordering a key means
   * renumbering every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "mac_address",
      "type",
      "device",
      "status",
      "started_at",
      "battery_attributes",
      "sku_attributes",
      "tests_attributes",
  )

  /**
   * Shared by the four string keys mac_address, type, device and status.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "macAddress")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "startedAt")

  /**
   * The only nullable adapter: battery_attributes may be null or absent without error.
   */
  private val nullableBatteryAttributesAdapter: JsonAdapter<BatteryAttributes?> =
      moshi.adapter(BatteryAttributes::class.java, emptySet(), "batteryAttributes")

  private val skuRequestAdapter: JsonAdapter<SkuRequest> = moshi.adapter(SkuRequest::class.java,
      emptySet(), "sku")

  private val listOfTestAttributesAdapter: JsonAdapter<List<TestAttributes>> =
      moshi.adapter(Types.newParameterizedType(
      List::class.java,
      TestAttributes::class.java
  ), emptySet(), "testsAttributes")

  /**
   * Each local stays null until its key is read, which is how absent keys are detected after the
   * loop.
   */
  override fun fromJson(reader: JsonReader): ReportRequest {
    var macAddress: String? = null
    var type: String? = null
    var device: String? = null
    var status: String? = null
    var startedAt: Long? = null
    var batteryAttributes: BatteryAttributes? = null
    var sku: SkuRequest? = null
    var testsAttributes: List<TestAttributes>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> macAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("macAddress",
            "mac_address", reader)

        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        2 -> device = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device",
            reader)

        3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)

        4 -> startedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startedAt",
            "started_at", reader)

        // No null check here, so JSON null and a missing key both leave batteryAttributes null.
        5 -> batteryAttributes = nullableBatteryAttributesAdapter.fromJson(reader)
        6 -> sku = skuRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku",
            "sku_attributes", reader)

        // An empty array is accepted as an empty list; only null or an absent key fails.
        7 -> testsAttributes = listOfTestAttributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("testsAttributes", "tests_attributes", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in argument order, so an object with only sku_attributes fails
    // naming macAddress and mac_address first.
    return ReportRequest(
        macAddress = macAddress ?: throw Util.missingProperty("macAddress", "mac_address", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        device = device ?: throw Util.missingProperty("device", "device", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        startedAt = startedAt ?: throw Util.missingProperty("startedAt", "started_at", reader),
        batteryAttributes = batteryAttributes,
        sku = sku ?: throw Util.missingProperty("sku", "sku_attributes", reader),
        testsAttributes = testsAttributes ?: throw Util.missingProperty("testsAttributes", "tests_attributes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ReportRequest?) {
    // Throwing before beginObject means nothing is written for a null value.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mac_address")
    stringAdapter.toJson(writer, value.macAddress)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("device")
    stringAdapter.toJson(writer, value.device)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("started_at")
    longAdapter.toJson(writer, value.startedAt)
    writer.name("battery_attributes")
    // A null batteryAttributes is passed to its adapter rather than skipped, so the key name is
    // always given to the writer.
    nullableBatteryAttributesAdapter.toJson(writer, value.batteryAttributes)
    writer.name("sku_attributes")
    skuRequestAdapter.toJson(writer, value.sku)
    writer.name("tests_attributes")
    listOfTestAttributesAdapter.toJson(writer, value.testsAttributes)
    writer.endObject()
  }

  /**
   * Capacity 35 equals the appended text's length.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(ReportRequest)")
  }
}
