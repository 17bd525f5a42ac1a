/*
 * Converts RequestBike to and from a two-key JSON object, reusing one String adapter for both
 * properties. Reading accepts keys in any order and matches them by their position in options. It
 * builds the object only after endObject, so a missing or null field is reported with both its
 * Kotlin and its JSON name. Writing always emits firmware_version before mac_address.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class RequestBikeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestBike>() {
  private val options: Options = Options.of("firmware_version",
      "mac_address")

  /**
   * The "firmwareVersion" label only names this lookup; the same adapter also serves mac_address.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "firmwareVersion")

  override fun fromJson(reader: JsonReader): RequestBike {
    var firmwareVersion: String? = null
    var macAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 or 1 by position in options, and -1 for any unlisted key, whose value
      // is then skipped whole.
      when (reader.selectName(options)) {
        0 -> {
          firmwareVersion = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("firmwareVersion", "firmware_version", reader)
        }
        1 -> {
          macAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("macAddress",
              "mac_address", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequestBike(
        firmwareVersion = firmwareVersion ?: throw Util.missingProperty("firmwareVersion",
            "firmware_version", reader),
        macAddress = macAddress ?: throw Util.missingProperty("macAddress", "mac_address", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestBike?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firmware_version")
    stringAdapter.toJson(writer, value.firmwareVersion)
    writer.name("mac_address")
    stringAdapter.toJson(writer, value.macAddress)
    writer.endObject()
  }

  /**
   * 33 = 21 + 11 + 1 characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RequestBike").append(')') }
}
