/*
 * Reads and writes TextLink as a JSON object with the required string keys "text" and "link".
 * fromJson collects values into locals in any key order and builds the TextLink only after the
 * closing brace. Both fields share one string adapter taken from Moshi at construction.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class TextLinkJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<TextLink>() {
  /**
   * The when branches in fromJson switch on positions in this list: 0 is "text" and 1 is "link".
   * Reordering the list without changing the branches swaps the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  public override fun fromJson(reader: JsonReader): TextLink {
    var text: String? = null
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        }
        1 -> {
             link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so an object such as {"text":"a"} throws
    // for the missing "link".
    return TextLink(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TextLink?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(TextLink)") }
}
