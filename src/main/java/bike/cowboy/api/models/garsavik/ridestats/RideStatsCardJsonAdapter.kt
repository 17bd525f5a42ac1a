/*
 * Converts RideStatsCard to and from a JSON object keyed current_week and weekly_riding_goal.
 * Reading matches keys by index in options and hands each value to a child adapter fetched from
 * Moshi at construction. Writing emits both keys in a fixed order.
 */
package bike.cowboy.api.models.garsavik.ridestats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RideStatsCardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RideStatsCard>() {
  /**
   * Index order must match the when branches in fromJson: 0 is current_week and 1 is
   * weekly_riding_goal.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("current_week",
      "weekly_riding_goal")

  private val listOfDayStatsAdapter: JsonAdapter<List<RideStatsCard.DayStats>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RideStatsCard.DayStats::class.java), emptySet(), "period")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "goal")

  public override fun toString(): String = "GeneratedJsonAdapter(RideStatsCard)"

  public override fun toJson(writer: JsonWriter, value_: RideStatsCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_week")
    listOfDayStatsAdapter.toJson(writer, value_.period)
    writer.name("weekly_riding_goal")
    intAdapter.toJson(writer, value_.goal)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): RideStatsCard {
    // Both start null so an unseen key can be detected after the loop, and a repeated key
    // overwrites the earlier value.
    var period: List<RideStatsCard.DayStats>? = null
    var goal: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> period = listOfDayStatsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("period",
            "current_week", reader)
        1 -> goal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goal",
            "weekly_riding_goal", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their values, so extra fields do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key absent from the object throws only here, so {"current_week":[]} fails on
    // goal.
    return RideStatsCard(
      period = period ?: throw Util.missingProperty("period", "current_week", reader),
      goal = goal ?: throw Util.missingProperty("goal", "weekly_riding_goal", reader)
    )
  }
}
