/*
 * Converts ContactRequest to and from a JSON object with the keys full_name, phone_number and
 * client_language, all read and written through one shared String delegate. fromJson maps each
 * matched key index to its field, skips unrecognized keys and builds the result only after the
 * object closes. toJson writes the three keys in that same order.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ContactRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ContactRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("full_name", "phone_number",
      "client_language")

  /**
   * One String delegate serves all three fields; "fullName" is only the name given to the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fullName")

  /**
   * A JSON null value throws unexpectedNull at once, and an absent key throws missingProperty
   * after the object closes. Unknown keys are skipped, and a repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): ContactRequest {
    var fullName: String? = null
    var phoneNumber: String? = null
    var language: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
            "full_name", reader)
        1 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
            "phone_number", reader)
        2 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "client_language", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContactRequest(
        fullName = fullName ?: throw Util.missingProperty("fullName", "full_name", reader),
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_number",
            reader),
        language = language ?: throw Util.missingProperty("language", "client_language", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContactRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("full_name")
    stringAdapter.toJson(writer, value_.fullName)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("client_language")
    stringAdapter.toJson(writer, value_.language)
    writer.endObject()
  }

  /**
   * Capacity 36 is the exact length: 21 for the prefix, 14 for "ContactRequest", 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("ContactRequest").append(')')
  }
}
