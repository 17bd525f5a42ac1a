/*
 * Reads and writes TripsResponse with Moshi. It streams the object's keys through options and
 * delegates the flag and the date-keyed map to adapters fetched at construction. Both values are
 * required: an explicit null throws during the loop, and a missing key throws after endObject.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

import bike.cowboy.api.models.trips.DailySummary

import java.time.LocalDate

public class TripsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TripsResponse>() {
  /**
   * Indexes 0 and 1 here match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("last_page",
      "daily_summaries")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isLastPage")

  /**
   * The map adapter is requested in the constructor, so the Moshi instance passed in must already
   * resolve LocalDate keys and DailySummary values, or construction fails.
   */
  private val dailySummariesAdapter: JsonAdapter<Map<LocalDate, DailySummary>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, LocalDate::class.java,
      DailySummary::class.java), emptySet(), "dailySummaries")

  override fun fromJson(reader: JsonReader): TripsResponse {
    var isLastPage: Boolean? = null
    var dailySummaries: Map<LocalDate, DailySummary>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isLastPage = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isLastPage", "last_page", reader)
        1 -> {
            dailySummaries = dailySummariesAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("dailySummaries", "daily_summaries", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TripsResponse(
        isLastPage = isLastPage ?: throw Util.missingProperty("isLastPage", "last_page",
        reader), dailySummaries = dailySummaries ?: throw
        Util.missingProperty("dailySummaries", "daily_summaries", reader))
  }

  override fun toJson(writer: JsonWriter, value: TripsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_page")
    booleanAdapter.toJson(writer, value.isLastPage)
    writer.name("daily_summaries")
    dailySummariesAdapter.toJson(writer, value.dailySummaries)
    writer.endObject()
  }

  /**
   * Capacity 35 is the result's length: 21 for the prefix, 13 for the name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TripsResponse").append(')') }
}
