/*
 * Reads and writes RequestActivation as a JSON object with one key, "mac_address". A String
 * adapter from the given Moshi converts the value. Parsing collects the value into a nullable
 * local and builds the object only after the closing brace, so an absent or null value throws
 * instead of producing a partial instance.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class RequestActivationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestActivation>() {
  private val options: Options = Options.of("mac_address")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "macAddress")

  override fun fromJson(reader: JsonReader): RequestActivation {
    var macAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, and if the key repeats, the last value wins.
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
    return RequestActivation(
        macAddress = macAddress ?: throw Util.missingProperty("macAddress", "mac_address", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestActivation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mac_address")
    stringAdapter.toJson(writer, value.macAddress)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact output length: 21 + 17 + 1 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RequestActivation").append(')') }
}
