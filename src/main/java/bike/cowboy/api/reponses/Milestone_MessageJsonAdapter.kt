/*
 * Converts Milestone.Message to and from a JSON object with a title and two numeric bounds,
 * start_value and end_value. fromJson collects the three values in any key order, skips unknown
 * keys and then builds the Message. It fails when a value is null or a key is absent. toJson
 * writes the same three keys back in a fixed order.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class Milestone_MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Milestone.Message>() {
  private val options = JsonReader.Options.of("title", "start_value", "end_value")

  private val titleAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

  /**
   * One Double adapter serves both start_value and end_value, so an integer in the JSON such as 3
   * is read as 3.0.
   */
  private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "startValue")

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("Milestone.Message").append(')')
  }

  /**
   * Keys may arrive in any order, since each branch only fills its own local. The result is built
   * after endObject.
   */
  override fun fromJson(reader: JsonReader): Milestone.Message {
    var title: String? = null
    var startValue: Double? = null
    var endValue: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = titleAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        }

        1 -> {
          startValue = doubleAdapter.fromJson(reader)
              ?: throw unexpectedNull("startValue", "start_value", reader)
        }

        2 -> {
          // Null is rejected here, just as for start_value. Neither bound is optional.
          endValue = doubleAdapter.fromJson(reader)
              ?: throw unexpectedNull("endValue", "end_value", reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the three fields left null after the loop was never present, and the first in
    // argument order is reported.
    return Milestone.Message(
        title = title ?: throw missingProperty("title", "title", reader),
        startValue = startValue ?: throw missingProperty("startValue", "start_value", reader),
        endValue = endValue ?: throw missingProperty("endValue", "end_value", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: Milestone.Message?) {
    // The caller must pass a value. Writing null needs a nullSafe() wrapper.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("start_value")
    doubleAdapter.toJson(writer, value_.startValue)
    writer.name("end_value")
    doubleAdapter.toJson(writer, value_.endValue)
    writer.endObject()
  }
}
