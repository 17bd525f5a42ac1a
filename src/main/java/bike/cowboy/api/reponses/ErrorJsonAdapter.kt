/*
 * Reads and writes Error, whose details value is a map from strings to lists of ErrorDetails. A
 * nested adapter handles it and passes each element to the ErrorDetails adapter Moshi resolves.
 * code and message are required, and uid and details become null when absent or null. Writing
 * emits all four keys, but the JsonWriter drops a null uid or details unless serializeNulls is
 * enabled.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class ErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "uid", "message",
      "details")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.javaObjectType,
      emptySet(), "code")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "uid")

  /**
   * Built once from the type Map<String, List<ErrorDetails>> and declared nullable, so a JSON null
   * for details is accepted as null.
   */
  private val detailsAdapter: JsonAdapter<Map<String, List<ErrorDetails>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.javaObjectType, String::class.javaObjectType,
      Types.newParameterizedType(List::class.javaObjectType,
      ErrorDetails::class.javaObjectType)), emptySet(), "details")

  override fun fromJson(reader: JsonReader): Error {
    var code: String? = null
    var uid: Int? = null
    var message: String? = null
    var details: Map<String, List<ErrorDetails>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the key against options and returns 0 to 3 by position, or -1 for
      // unknown keys.
      when (reader.selectName(options)) {
        0 // code
        -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        1 // uid
        -> uid = nullableIntAdapter.fromJson(reader)
        2 // message
        -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
            reader)
        3 // details
        -> details = detailsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in parameter order, so when both code and message are missing the error names
    // code.
    return Error(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        uid = uid,
        message = message ?: throw Util.missingProperty("message", "message", reader),
        details = details
    )
  }

  override fun toJson(writer: JsonWriter, value: Error?) {
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("uid")
    nullableIntAdapter.toJson(writer, value.uid)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("details")
    detailsAdapter.toJson(writer, value.details)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Error)"
}
