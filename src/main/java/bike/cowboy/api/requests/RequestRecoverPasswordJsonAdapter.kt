/*
 * Serializes RequestRecoverPassword as a JSON object with "email" then "redirect_url", and parses
 * such an object in any key order. A single String adapter from Moshi handles both values. Parsing
 * keeps each field in a nullable local and checks for presence only after the object closes. A
 * missing field is reported by missingProperty, while an explicit null is caught earlier by
 * unexpectedNull.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class RequestRecoverPasswordJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestRecoverPassword>() {
  private val options: Options = Options.of("email", "redirect_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "email")

  override fun fromJson(reader: JsonReader): RequestRecoverPassword {
    var email: String? = null
    var redirectUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow options: 0 is "email", 1 is "redirect_url", and -1 is any other key, which
      // is skipped along with its value.
      when (reader.selectName(options)) {
        0 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        1 -> {
          redirectUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectUrl",
              "redirect_url", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequestRecoverPassword(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        redirectUrl = redirectUrl ?: throw Util.missingProperty("redirectUrl", "redirect_url",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestRecoverPassword?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("redirect_url")
    stringAdapter.toJson(writer, value.redirectUrl)
    writer.endObject()
  }

  /**
   * 44 = 21 + 22 + 1 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RequestRecoverPassword").append(')') }
}
