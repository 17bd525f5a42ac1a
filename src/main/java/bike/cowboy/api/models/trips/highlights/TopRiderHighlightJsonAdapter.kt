/*
 * Reads and writes TopRiderHighlight JSON objects with Moshi, matching keys against a fixed option
 * list and handing each value to a cached field adapter. fromJson gathers fields into local
 * variables and builds the object only after the closing brace, so key order in the input does not
 * matter. toJson writes the three keys in a fixed order.
 */
package bike.cowboy.api.models.trips.highlights

import bike.cowboy.api.models.trips.Competitor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class TopRiderHighlightJsonAdapter(moshi: Moshi) : JsonAdapter<TopRiderHighlight>() {
  private val options: Options = Options.of("title", "description", "competitors")

  /**
   * One String adapter is shared by title and description; it returns null for a JSON null, and
   * the reader turns that into an error.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableListOfCompetitorAdapter: JsonAdapter<List<Competitor>?> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, Competitor::class.java), emptySet(),
          "competitors")

  override fun fromJson(reader: JsonReader): TopRiderHighlight {
    var title: String? = null
    var description: String? = null
    var competitors: List<Competitor>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 title, 1 description, 2 competitors), or
      // -1 for any other key.
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        // competitors accepts an explicit null, and stays null when the key is absent, because the
        // constructor receives it unchanged.
        2 -> competitors = nullableListOfCompetitorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name: skip it and its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A missing title or description throws here, only after the whole object has been consumed.
    return TopRiderHighlight(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        competitors = competitors
    )
  }

  override fun toJson(writer: JsonWriter, value_: TopRiderHighlight?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("description")
    stringAdapter.toJson(writer, value_.description)

    writer.name("competitors")
    nullableListOfCompetitorAdapter.toJson(writer, value_.competitors)

    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TopRiderHighlight").append(')') }
}
