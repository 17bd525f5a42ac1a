/*
 * Converts between EmergencyContact and its JSON object with Moshi. fromJson reads keys in any
 * order into local variables, skips unknown keys, and builds the contact only once the object is
 * closed. toJson writes the four keys in a fixed order.
 */
package bike.cowboy.api.models.safety

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class EmergencyContactJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmergencyContact>() {
  /**
   * Indices here match the when branches below, so client_language at index 3 fills the language
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "full_name",
      "phone_number", "client_language")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  /**
   * One String adapter serves full_name, phone_number and client_language, since all three are
   * non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fullName")

  public override fun fromJson(reader: JsonReader): EmergencyContact {
    var id: Int? = null
    var fullName: String? = null
    var phoneNumber: String? = null
    var language: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // .unexpectedNull() if it was explicitly null
          id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)

        }
        // Each string key rejects an explicit null at once, while a key that never appears is
        // reported only after endObject, by missingProperty.
        1 -> {
          // .unexpectedNull() if it was explicitly null
          fullName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fullName", "full_name", reader)

        }
        2 -> {
          // .unexpectedNull() if it was explicitly null
          phoneNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull("phoneNumber", "phone_number",
              reader)

        }
        3 -> {
          // .unexpectedNull() if it was explicitly null
          language = stringAdapter.fromJson(reader) ?: throw unexpectedNull("language", "client_language", reader)

        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the unknown key's whole value, nested objects included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For an object holding id, full_name and phone_number only, the loop ends with language null,
    // so missingProperty for client_language is thrown.
    return EmergencyContact(
        id = id ?: throw missingProperty("id", "id", reader),
        fullName = fullName ?: throw missingProperty("fullName", "full_name", reader),
        phoneNumber = phoneNumber ?:
            throw missingProperty("phoneNumber", "phone_number", reader),
        language = language ?: throw missingProperty("language", "client_language", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EmergencyContact?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("full_name")
    stringAdapter.toJson(writer, value_.fullName)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("client_language")
    stringAdapter.toJson(writer, value_.language)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact length of the text: 20 plus 18 for (EmergencyContact).
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(EmergencyContact)") }
}
