/*
 * Converts a RepairRequest to and from a JSON object whose single key service_type must hold a
 * non-null string. Other keys are skipped when reading; writing emits only that key.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RepairRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RepairRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("service_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serviceType")

  override fun fromJson(reader: JsonReader): RepairRequest {
    var serviceType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here, naming both the Kotlin property and the JSON key; a repeated
        // key keeps its last value.
        0 -> serviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceType",
            "service_type", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object lacking service_type, including an empty one, throws here.
    return RepairRequest(
        serviceType = serviceType ?: throw Util.missingProperty("serviceType", "service_type",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RepairRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("service_type")
    stringAdapter.toJson(writer, value.serviceType)
    writer.endObject()
  }

  /**
   * Capacity 35 is the appended text's length.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(RepairRequest)")
  }
}
