/*
 * Converts Stats to and from a JSON object with optional integer keys "min", "max" and "avg".
 * Unlike the adapters for required fields, fromJson never throws for a missing or null key: each
 * local starts as null and keeps that value unless its key appears.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StatsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Stats>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min", "max", "avg")

  /**
   * javaObjectType selects boxed Integer, whose adapter returns null for JSON null; all three
   * fields share this one adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "min")

  override fun fromJson(reader: JsonReader): Stats {
    var min: Int? = null
    var max: Int? = null
    var avg: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> min = nullableIntAdapter.fromJson(reader)
        1 -> max = nullableIntAdapter.fromJson(reader)
        2 -> avg = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Stats(
        min = min,
        max = max,
        avg = avg
    )
  }

  override fun toJson(writer: JsonWriter, value: Stats?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the fixed order min, max, avg, and null fields are passed to the adapter
    // rather than skipped here.
    writer.name("min")
    nullableIntAdapter.toJson(writer, value.min)
    writer.name("max")
    nullableIntAdapter.toJson(writer, value.max)
    writer.name("avg")
    nullableIntAdapter.toJson(writer, value.avg)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Stats)"
}
