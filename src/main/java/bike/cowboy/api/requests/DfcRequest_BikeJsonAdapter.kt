/*
 * Converts the nested DfcRequest.Bike to and from a JSON object with the string keys mac_address
 * and firmware_version. fromJson fills each field from its matched key, skips unknown keys and
 * builds the result after the closing brace. This leaves the reader past the bike object, so the
 * enclosing adapter can continue. toJson writes the two keys in the same order.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DfcRequest_BikeJsonAdapter(moshi: Moshi) : JsonAdapter<DfcRequest.Bike>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mac_address", "firmware_version")

  /**
   * One String delegate serves both fields, and neither field accepts null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "macAddress")

  /**
   * A JSON null fails at once with unexpectedNull, an absent key fails with missingProperty after
   * the object closes, and a repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): DfcRequest.Bike {
    var macAddress: String? = null
    var firmwareVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> macAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("macAddress",
            "mac_address", reader)
        1 -> firmwareVersion = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("firmwareVersion", "firmware_version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DfcRequest.Bike(
        macAddress = macAddress ?: throw Util.missingProperty("macAddress", "mac_address", reader),
        firmwareVersion = firmwareVersion ?: throw Util.missingProperty("firmwareVersion",
            "firmware_version", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DfcRequest.Bike?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mac_address")
    stringAdapter.toJson(writer, value_.macAddress)
    writer.name("firmware_version")
    stringAdapter.toJson(writer, value_.firmwareVersion)
    writer.endObject()
  }

  /**
   * Capacity 37: 21 for the prefix, 15 for "DfcRequest.Bike", 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("DfcRequest.Bike").append(')')
  }
}
