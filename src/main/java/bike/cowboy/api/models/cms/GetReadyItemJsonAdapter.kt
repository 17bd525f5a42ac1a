/*
 * Reads and writes GetReadyItem as a JSON object whose "title" and "description" strings map to
 * the title and text properties. Parsing matches keys through an options table, stores values in
 * nullable locals, skips unknown keys, and checks that both were seen only after endObject.
 * Writing emits the same two keys in a fixed order through one shared String adapter, so a round
 * trip keeps the CMS key names.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetReadyItemJsonAdapter(moshi: Moshi) : JsonAdapter<GetReadyItem>() {
  /**
   * Index 0 is "title" and index 1 is "description"; the when branches rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("GetReadyItem").append(')') }

  public override fun fromJson(reader: JsonReader): GetReadyItem {
    var title: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // The error names both the property "text" and the JSON key "description", so messages
        // show the renamed mapping.
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
            "description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run here rather than in the loop, so key order in the JSON does not
    // matter.
    return GetReadyItem(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        text = text ?: throw Util.missingProperty("text", "description", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetReadyItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    // The text property goes out under "description", mirroring how fromJson reads it.
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
