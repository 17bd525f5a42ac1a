/*
 * Reads and writes TroubleshootingResponse with Moshi. fromJson matches each key to an options
 * index, fills version and the dfc list through adapters taken at construction, and skips unknown
 * keys. It builds the object only after endObject, throwing if either value was null or absent.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

import bike.cowboy.api.models.Troubleshooting

class TroubleshootingResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TroubleshootingResponse>() {
  /**
   * version is index 0 and dfc is index 1 in the when below; the JSON key dfc feeds the
   * troubleshooting property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "dfc")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "version")

  /**
   * Each list element is decoded by the Moshi adapter for Troubleshooting.
   */
  private val troubleshootingAdapter: JsonAdapter<List<Troubleshooting>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Troubleshooting::class.java),
      emptySet(), "troubleshooting")

  override fun fromJson(reader: JsonReader): TroubleshootingResponse {
    var version: Double? = null
    var troubleshooting: List<Troubleshooting>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> version = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("version", "version", reader)
        1 -> {
            troubleshooting = troubleshootingAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("troubleshooting", "dfc", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty dfc array is accepted and yields an empty list; only a missing or null key throws.
    return TroubleshootingResponse(version = version ?: throw Util.missingProperty("version",
        "version", reader), troubleshooting = troubleshooting ?: throw
        Util.missingProperty("troubleshooting", "dfc", reader))
  }

  override fun toJson(writer: JsonWriter, value: TroubleshootingResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    doubleAdapter.toJson(writer, value.version)
    writer.name("dfc")
    troubleshootingAdapter.toJson(writer, value.troubleshooting)
    writer.endObject()
  }

  /**
   * Capacity 45 is the result's length: 21 for the prefix, 23 for the name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("TroubleshootingResponse").append(')') }
}
