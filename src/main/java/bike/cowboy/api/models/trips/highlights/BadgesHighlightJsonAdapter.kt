/*
 * Maps BadgesHighlight to and from JSON, treating title as required and badges as optional.
 * fromJson skips unknown keys and rejects a missing or null title. It leaves badges null when that
 * key is absent or null. toJson writes title, then badges.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BadgesHighlightJsonAdapter(moshi: Moshi) : JsonAdapter<BadgesHighlight>() {

  private val options: JsonReader.Options = JsonReader.Options.of("title", "badges")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
  /**
   * Because it is built from a List<String> type, Moshi supplies a list adapter that reads a JSON
   * null as null.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "badges")

  override fun fromJson(reader: JsonReader): BadgesHighlight {
    var title: String? = null
    var badges: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        // Unlike title, there is no null check here. Both {"title":"T","badges":null} and omitting
        // the key yield badges = null.
        1 -> badges = this.nullableListOfStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return BadgesHighlight(
      title = title ?: throw Util.missingProperty("title", "title", reader),
      badges = badges
    )
  }

  override fun toJson(writer: JsonWriter, value_: BadgesHighlight?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("badges")
    // A null list is either written as JSON null or dropped together with its key, depending on
    // the writer's serializeNulls setting.
    this.nullableListOfStringAdapter.toJson(writer, value_.badges)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(BadgesHighlight)") }
}
