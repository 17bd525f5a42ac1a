/*
 * Converts UpdatePaymentEmailResponse to and from JSON with a single string adapter. fromJson
 * keeps only the email key, skips all others, and throws if email is null or never appears.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdatePaymentEmailResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdatePaymentEmailResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun fromJson(reader: JsonReader): UpdatePaymentEmailResponse {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the email key appears more than once, the last value wins.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"other":1} skips other and leaves email null, so missingProperty throws naming
    // email.
    return UpdatePaymentEmailResponse(email = email ?: throw Util.missingProperty("email", "email",
        reader))
  }

  override fun toJson(writer: JsonWriter, value: UpdatePaymentEmailResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }

  /**
   * Capacity 48 is the result's length: 21 for the prefix, 26 for the name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UpdatePaymentEmailResponse").append(')') }
}
