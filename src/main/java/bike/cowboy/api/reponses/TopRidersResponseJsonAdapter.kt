/*
 * Converts TopRidersResponse to and from a JSON object with an optional "note" string and a
 * required "leaderboard" array. fromJson decodes each list element through the Competitor adapter
 * that moshi supplies. toJson writes note first, then leaderboard.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import bike.cowboy.api.models.trips.Competitor
import com.squareup.moshi.Types

class TopRidersResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TopRidersResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("note", "leaderboard")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "note")

  /**
   * newParameterizedType builds the List<Competitor> type so Moshi can resolve an adapter for the
   * elements, not just for a raw list.
   */
  private val competitorListAdapter: JsonAdapter<List<Competitor>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Competitor::class.java),
      emptySet(), "competitors")

  override fun fromJson(reader: JsonReader): TopRidersResponse {
    var note: String? = null
    var competitors: List<Competitor>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null note stays null with no error, unlike a null leaderboard.
        0 -> note = stringAdapter.fromJson(reader)
        1 -> competitors = competitorListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "competitors", "leaderboard", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent note stays null, while an absent leaderboard throws; an empty array [] is accepted
    // as an empty list.
    return TopRidersResponse(
        note = note,
        competitors = competitors ?: throw Util.missingProperty("competitors", "leaderboard", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TopRidersResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("note")
    stringAdapter.toJson(writer, value.note)
    writer.name("leaderboard")
    competitorListAdapter.toJson(writer, value.competitors)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TopRidersResponse)"
}
