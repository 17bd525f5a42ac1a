/*
 * Maps RequestPlanActivation to and from a JSON object with the single key "activation_code",
 * passing string handling to the adapter from Moshi. fromJson reads the whole object and ignores
 * unknown keys before it builds the result. The code must be present and non-null, or a data
 * exception is thrown.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class RequestPlanActivationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestPlanActivation>() {
  private val options: Options = Options.of("activation_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "activationCode")

  override fun fromJson(reader: JsonReader): RequestPlanActivation {
    var activationCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Rejects an explicit null; a later duplicate key replaces an earlier value.
          activationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activationCode",
              "activation_code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before construction, so on success the reader is left just past the closing
    // brace.
    reader.endObject()
    return RequestPlanActivation(
        activationCode = activationCode ?: throw Util.missingProperty("activationCode",
            "activation_code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestPlanActivation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activation_code")
    stringAdapter.toJson(writer, value.activationCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RequestPlanActivation").append(')') }
}
