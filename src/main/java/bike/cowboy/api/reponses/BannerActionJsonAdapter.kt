package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class BannerActionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BannerAction>() {
  /**
   * Positions give the selectName indices: "type" is 0 and "content" is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "content")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Moshi's String adapter returns null for JSON null, which content accepts.
   */
  private val contentAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")


  override fun fromJson(reader: JsonReader): BannerAction {
    var type: String? = null
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // There is no null check, so an absent or null content stays null.
        1 -> content = contentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only a missing "type" fails construction.
    return BannerAction(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        content = content
    )
  }

  override fun toJson(writer: JsonWriter, value: BannerAction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("content")
    // Whether a null content is emitted depends on the writer's serializeNulls setting.
    contentAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BannerAction)"
}
