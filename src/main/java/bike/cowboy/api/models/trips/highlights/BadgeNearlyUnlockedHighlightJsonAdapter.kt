/*
 * Maps BadgeNearlyUnlockedHighlight to and from a JSON object whose key badge_image_url becomes
 * the badgeImageUrl property. fromJson gathers both strings while skipping unknown keys, then
 * requires each to have been set. toJson writes title first and badge_image_url second.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BadgeNearlyUnlockedHighlightJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeNearlyUnlockedHighlight>() {

  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "badge_image_url")
  /**
   * One String adapter serves both fields; the "title" argument only labels lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): BadgeNearlyUnlockedHighlight {
    var title: String? = null
    var badgeImageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // Errors give the property name first and the JSON key second. So
        // {"title":"T","badge_image_url":null} fails naming badgeImageUrl and badge_image_url.
        1 -> badgeImageUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "badgeImageUrl", "badge_image_url", reader)
      }
    }
    reader.endObject()
    // A missing field throws here. When both are absent, title is checked first and is the one
    // reported.
    return BadgeNearlyUnlockedHighlight(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        badgeImageUrl = badgeImageUrl ?: throw Util.missingProperty("badgeImageUrl", "badge_image_url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BadgeNearlyUnlockedHighlight?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("badge_image_url")
    this.stringAdapter.toJson(writer, value_.badgeImageUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(BadgeNearlyUnlockedHighlight)") }
}
