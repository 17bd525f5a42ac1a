/*
 * Converts Milestone.Achievement to and from JSON, where the Kotlin property duration is stored
 * under the key duration_seconds. Both fields are required. A JSON null fails inside the loop, an
 * absent key fails when the object is built, and unknown keys are skipped.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class Milestone_AchievementJsonAdapter(moshi: Moshi) : JsonAdapter<Milestone.Achievement>() {
  private val options = JsonReader.Options.of("title", "duration_seconds")

  private val titleAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

  /**
   * The integer is passed through unchanged in both directions, with no unit conversion between
   * the key and the property.
   */
  private val durationAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "duration")

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("Milestone.Achievement").append(')')
  }

  /**
   * A repeated key overwrites the earlier value. The object must be fully read before
   * construction.
   */
  override fun fromJson(reader: JsonReader): Milestone.Achievement {
    var title: String? = null
    var duration: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = titleAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        }

        1 -> {
          // The error reports both names, "duration" and "duration_seconds", so either can be
          // searched for.
          duration = durationAdapter.fromJson(reader)
              ?: throw unexpectedNull("duration", "duration_seconds", reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Milestone.Achievement(
        title = title ?: throw missingProperty("title", "title", reader),
        duration = duration ?: throw missingProperty("duration", "duration_seconds", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: Milestone.Achievement?) {
    // Only a non-null Achievement can be written.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("duration_seconds")
    durationAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }
}
