/*
 * Converts between CompanionFeedbackRequest and a JSON object with required strings hero_text and
 * reason and an optional note. fromJson reads the keys in any order into local variables and
 * checks for the required ones only after the object closes. toJson writes the three keys in a
 * fixed order.
 */
package bike.cowboy.api.models.garsavik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class CompanionFeedbackRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CompanionFeedbackRequest>() {
  /**
   * Positions 0, 1 and 2 here are the branch numbers matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hero_text", "reason", "note")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "hero_text"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "note"
  )

  /**
   * 46 is 21 for GeneratedJsonAdapter( plus 24 for CompanionFeedbackRequest plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("CompanionFeedbackRequest")
            append(')') }

  override fun fromJson(reader: JsonReader): CompanionFeedbackRequest {
    var hero_text: String? = null
    var reason: String? = null
    var note: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> hero_text = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("hero_text", "hero_text", reader)
        1 -> reason = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("reason", "reason", reader)
        // note stays null both when the key is absent and when it is explicitly null.
        2 -> note = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input {"reason":"x"}, hero_text is still null at this point, so missingProperty is
    // thrown for hero_text.
    return CompanionFeedbackRequest(
      hero_text = hero_text ?: throw Util.missingProperty("hero_text", "hero_text", reader),
      reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
      note = note
    )
  }

  override fun toJson(writer: JsonWriter, value_: CompanionFeedbackRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hero_text")
    stringAdapter.toJson(writer, value_.hero_text)
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    // Whether a null note appears in the output depends on the writer's serializeNulls setting.
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.endObject()
  }
}
