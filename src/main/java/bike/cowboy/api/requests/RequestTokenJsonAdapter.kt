/*
 * Maps RequestToken to and from a JSON object whose only key is "push_token", while the Kotlin
 * property is named token; error messages cite both names. Unknown keys are skipped, and the
 * result is built only after the whole object has been read.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class RequestTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestToken>() {
  private val options: Options = Options.of("push_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "token")

  override fun fromJson(reader: JsonReader): RequestToken {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value throws here at once; an absent key throws below through missingProperty
          // instead.
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
              "push_token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequestToken(
        token = token ?: throw Util.missingProperty("token", "push_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestToken?) {
    // Writing a null RequestToken is refused outright rather than emitting a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("push_token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  /**
   * 34 = 21 + 12 + 1 characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RequestToken").append(')') }
}
