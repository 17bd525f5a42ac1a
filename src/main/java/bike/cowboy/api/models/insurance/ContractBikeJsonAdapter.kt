/*
 * Converts ContractBike to and from a JSON object, handing each field to a String adapter obtained
 * from the Moshi instance. fromJson collects fields into nullable locals in whatever key order
 * arrives, then builds the object after the closing brace; toJson always writes both keys in a
 * fixed order.
 */
package bike.cowboy.api.models.insurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ContractBikeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContractBike>() {
  /**
   * Key order here fixes what selectName returns: 0 for mac_address, 1 for serial_number, -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mac_address", "serial_number")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "macAddress")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "serialNumber")

  override fun toJson(writer: JsonWriter, value_: ContractBike?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mac_address")
    stringAdapter.toJson(writer, value_.macAddress)
    writer.name("serial_number")
    nullableStringAdapter.toJson(writer, value_.serialNumber)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ContractBike {
    var macAddress: String? = null
    var serialNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> macAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("macAddress",
            "mac_address", reader)

        // Unlike mac_address, both an explicit null and an absent key leave serialNumber null
        // without error.
        1 -> serialNumber = nullableStringAdapter.fromJson(reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing mac_address fails only here, after the whole object is consumed; an explicit null
    // already failed inside the loop.
    return ContractBike(macAddress = macAddress ?: throw Util.missingProperty("macAddress", "mac_address", reader), serialNumber = serialNumber)
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ContractBike").append(')') }
}
