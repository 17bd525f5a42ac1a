package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.trips.Badge

public class BadgesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BadgesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("badges")

  /**
   * The parameterized type keeps the Badge element type, so each entry goes through the Badge
   * adapter.
   */
  private val badgeListAdapter: JsonAdapter<List<Badge>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java),
      emptySet(), "badges")


  override fun fromJson(reader: JsonReader): BadgesResponse {
    var badges: List<Badge>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "badges" throws, so the server must send an empty array when there are
        // none.
        0 -> badges = badgeListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "badges", "badges", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "badges" key throws rather than yielding an empty list.
    return BadgesResponse(
        badges = badges ?: throw Util.missingProperty("badges", "badges", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BadgesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("badges")
    badgeListAdapter.toJson(writer, value.badges)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BadgesResponse)"
}
