/*
 * Converts RideStatsCard.DayStats to and from a JSON object with keys day, minutes and current.
 * Reading matches each key by its index in options and delegates to a String, nullable Double or
 * Boolean adapter from Moshi. Required keys are checked once the object ends. Writing emits the
 * three keys in a fixed order.
 */
package bike.cowboy.api.models.garsavik.ridestats

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RideStatsCard_DayStatsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RideStatsCard.DayStats>() {
  private val options: JsonReader.Options = JsonReader.Options.of("day", "minutes", "current")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "day")

  /**
   * Uses the boxed Double type so a JSON null yields null instead of failing, which matches the
   * nullable minutes property.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "minutes")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "current")

  public override fun toString(): String = "GeneratedJsonAdapter(RideStatsCard.DayStats)"

  public override fun toJson(writer: JsonWriter, value_: RideStatsCard.DayStats?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day")
    stringAdapter.toJson(writer, value_.day)
    writer.name("minutes")
    nullableDoubleAdapter.toJson(writer, value_.minutes)
    writer.name("current")
    booleanAdapter.toJson(writer, value_.current)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): RideStatsCard.DayStats {
    var day: String? = null
    var minutes: Double? = null
    var current: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> day = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
        // There is no null check here, so an explicit null and an absent minutes key both end as
        // null and cannot be told apart.
        1 -> minutes = nullableDoubleAdapter.fromJson(reader)
        2 -> current = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current",
            "current", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"day":"Mon","current":true} gives minutes null, while a missing day or current
    // throws a missing-property error.
    return RideStatsCard.DayStats(
      day = day ?: throw Util.missingProperty("day", "day", reader),
      minutes = minutes,
      current = current ?: throw Util.missingProperty("current", "current", reader)
    )
  }
}
