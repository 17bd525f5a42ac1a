/*
 * Maps Leaderboard to and from a JSON object with the keys total, opted_in_at and leaderboard.
 * Each value goes through its own adapter taken from the Moshi instance. fromJson keeps the values
 * in locals until endObject and then builds the result. Only total and leaderboard are required,
 * while opted_in_at may be null or absent.
 */
package bike.cowboy.api.models.trips

import A1.AdapterStrings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.time.ZonedDateTime

class LeaderboardJsonAdapter(moshi: Moshi) : JsonAdapter<Leaderboard>() {
  /**
   * Indices 0 to 2 follow this key order and must match the when branches in fromJson.
   */
  private val options: Options =
      Options.of("total", "opted_in_at", "leaderboard")
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "total")
  /**
   * Moshi has no built-in adapter for ZonedDateTime, so one must be registered on the Moshi
   * instance or this lookup fails at construction.
   */
  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "optInDate")
  private val listOfCompetitorAdapter: JsonAdapter<List<Competitor>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Competitor::class.java), emptySet(),
          "competitors")

  override fun toJson(writer: JsonWriter, value_: Leaderboard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    this.intAdapter.toJson(writer, value_.total)
    writer.name("opted_in_at")
    this.nullableZonedDateTimeAdapter.toJson(writer, value_.optInDate)
    writer.name("leaderboard")
    this.listOfCompetitorAdapter.toJson(writer, value_.competitors)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Leaderboard {
    reader.beginObject()
    var total: Int? = null
    var optInDate: ZonedDateTime? = null
    var competitors: List<Competitor>? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // Unknown name: skip it together with its value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> total = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
        // There is no null check here, so an explicit null and an absent key both leave optInDate
        // null.
        1 -> optInDate = this.nullableZonedDateTimeAdapter.fromJson(reader)
        2 -> competitors = this.listOfCompetitorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("competitors", "leaderboard",
            reader)
      }
    }
    reader.endObject()
    // For example, {"total":3,"leaderboard":[]} yields total 3, no competitors and a null
    // optInDate, while leaving out total throws missingProperty.
    return Leaderboard(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        optInDate = optInDate,
        competitors = competitors ?: throw Util.missingProperty("competitors", "leaderboard", reader))
  }

  override fun toString(): String =
      AdapterStrings.build(33, "GeneratedJsonAdapter(Leaderboard)", "toString(...)")
}
