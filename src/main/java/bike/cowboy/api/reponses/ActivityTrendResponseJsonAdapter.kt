package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.trips.ActivityTrend

public class ActivityTrendResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActivityTrendResponse>() {
  /**
   * The position in this list is the index that selectName returns, so "activity" is 0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activity")

  private val activityTrendAdapter: JsonAdapter<ActivityTrend> =
      moshi.adapter(ActivityTrend::class.java, emptySet(), "activityTrend")


  override fun fromJson(reader: JsonReader): ActivityTrendResponse {
    var activityTrend: ActivityTrend? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated "activity" key overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here. An absent key is only detected after the object ends.
        0 -> activityTrend = activityTrendAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
                "activityTrend", "activity", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key and its value are both skipped, so extra server fields do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActivityTrendResponse(
        activityTrend = activityTrend ?: throw Util.missingProperty("activityTrend", "activity",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ActivityTrendResponse?) {
    if (value == null) {
      // Nullable values must be wrapped with nullSafe(), which handles null before this point.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activity")
    activityTrendAdapter.toJson(writer, value.activityTrend)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ActivityTrendResponse)"
}
