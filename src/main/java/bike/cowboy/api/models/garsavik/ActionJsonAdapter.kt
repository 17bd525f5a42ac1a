/*
 * Converts between Action and a JSON object with a required string text and an optional string
 * url. fromJson reads the keys in any order and builds the Action only after the closing brace, so
 * a missing text is reported there. toJson writes both keys in a fixed order.
 */
package bike.cowboy.api.models.garsavik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class ActionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Action>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "text"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "url"
  )

  /**
   * Capacity 28 is the exact length of GeneratedJsonAdapter(Action): 21 characters for the prefix,
   * 6 for Action and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Action")
            append(')') }

  override fun fromJson(reader: JsonReader): Action {
    var text: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("text", "text", reader)
        // An explicit null and an absent url both leave url null, so the two cases cannot be told
        // apart afterwards.
        1 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Action(
      text = text ?: throw Util.missingProperty("text", "text", reader),
      url = url
    )
  }

  override fun toJson(writer: JsonWriter, value_: Action?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
