/*
 * Converts ActivityTrend to and from a JSON object with keys mileage_this_week, mileage_last_week
 * and mileage_trend. fromJson collects values into nullable locals while skipping unknown keys,
 * then requires both distances. toJson writes all three keys in that order. For example,
 * {"mileage_this_week": 12.5, "mileage_last_week": 10} gives distances 12.5 and 10.0 with
 * distanceTrend null.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class ActivityTrendJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActivityTrend>() {
  /**
   * Indexes 0 to 2 here are the branch numbers in fromJson, so reordering the names would swap
   * fields.
   */
  private val options: Options =
      Options.of("mileage_this_week", "mileage_last_week", "mileage_trend")

  /**
   * Float::class.java is the primitive float type, used for both non-null distance fields.
   */
  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.java, emptySet(), "distanceInKms")

  /**
   * Boxed Int, so a null or missing mileage_trend stays null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "distanceTrend")

  override fun toJson(writer: JsonWriter, value_: ActivityTrend?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mileage_this_week")
    floatAdapter.toJson(writer, value_.distanceInKms)
    writer.name("mileage_last_week")
    floatAdapter.toJson(writer, value_.distanceLastWeekInKms)
    writer.name("mileage_trend")
    nullableIntAdapter.toJson(writer, value_.distanceTrend)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ActivityTrend {
    reader.beginObject()
    // Locals start null, so after the loop a null means the key never appeared, which the
    // constructor call turns into missingProperty.
    var distanceInKms: Float? = null
    var distanceLastWeekInKms: Float? = null
    var distanceTrend: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          distanceInKms = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "distanceInKms",
              "mileage_this_week",
              reader,
          )
        }

        1 -> {
          distanceLastWeekInKms = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "distanceLastWeekInKms",
              "mileage_last_week",
              reader,
          )
        }

        2 -> {
          // An explicit null and a missing key both leave distanceTrend null.
          distanceTrend = nullableIntAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActivityTrend(
      distanceInKms = distanceInKms ?: throw Util.missingProperty(
          "distanceInKms",
          "mileage_this_week",
          reader,
      ),
      distanceLastWeekInKms = distanceLastWeekInKms
          ?: throw Util.missingProperty(
              "distanceLastWeekInKms",
              "mileage_last_week",
              reader,
          ),
      distanceTrend = distanceTrend,
    )
  }

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("ActivityTrend").append(')')
  }
}
