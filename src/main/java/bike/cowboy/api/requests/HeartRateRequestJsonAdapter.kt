/*
 * Converts HeartRateRequest to and from an object whose single key heart_rate_data holds an array
 * of HeartRate objects. Each element is converted by the list adapter obtained from the same Moshi
 * instance, not by this class.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class HeartRateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HeartRateRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("heart_rate_data")

  /**
   * The type is built at runtime because List<HeartRate> loses its element type through erasure.
   */
  private val heartRatesAdapter: JsonAdapter<List<HeartRate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HeartRate::class.java), emptySet(),
      "heartRates")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("HeartRateRequest").append(')') }

  override fun fromJson(reader: JsonReader): HeartRateRequest {
    var heartRates: List<HeartRate>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null array throws, while an empty array [] is accepted and gives an empty
        // list.
        0 -> heartRates = heartRatesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("heartRates", "heart_rate_data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If heart_rate_data never appears, as with input {}, this throws missingProperty.
    return HeartRateRequest(
        heartRates = heartRates ?: throw Util.missingProperty("heartRates", "heart_rate_data",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HeartRateRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("heart_rate_data")
    heartRatesAdapter.toJson(writer, value.heartRates)
    writer.endObject()
  }
}
