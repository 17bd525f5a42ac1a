/*
 * Reads and writes ShareBadgeResponse for Moshi as a JSON object whose only known key, "image",
 * holds a required string. fromJson scans keys against options, keeps the last image value seen
 * and builds the response after the object closes. toJson writes that one key back through the
 * same shared stringAdapter.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShareBadgeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShareBadgeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  override fun fromJson(reader: JsonReader): ShareBadgeResponse {
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "image" and -1 for any other key, so extra keys are skipped instead
      // of failing.
      when (reader.selectName(options)) {
        0 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "image", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShareBadgeResponse(
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ShareBadgeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ShareBadgeResponse)"
}
