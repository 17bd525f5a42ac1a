/*
 * Reads and writes QualityInfo as a JSON object of seven keys: three strings, three floats and a
 * list of Gradient. Each value type gets one adapter, fetched once from Moshi and shared by every
 * field of that type. fromJson fills nullable locals in whatever order keys arrive and skips
 * unrecognized keys. It checks that every field was seen only after endObject. toJson emits all
 * seven keys in the order of the options list.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

class QualityInfoJsonAdapter(moshi: Moshi) : JsonAdapter<QualityInfo>() {
  /**
   * The index order here drives the when in fromJson, from 0 for pollutant through 6 for
   * route_gradient.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "pollutant", 
      "grade", 
      "level", 
      "avg_exposure", 
      "total_exposure", 
      "units", 
      "route_gradient")

  /**
   * One String adapter serves pollutant, grade and units; the "pollutant" argument only labels the
   * lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pollutant")

  /**
   * Looks up the primitive float type; this one adapter serves level, avg_exposure and
   * total_exposure.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!,
      emptySet(), "level")

  private val gradientLineAdapter: JsonAdapter<List<Gradient>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Gradient::class.java),
      emptySet(), "gradientLine")

  override fun fromJson(reader: JsonReader): QualityInfo {
    var pollutant: String? = null
    var grade: String? = null
    var level: Float? = null
    var avgExposure: Float? = null
    var totalExposure: Float? = null
    var units: String? = null
    var gradientLine: List<Gradient>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each required field throws unexpectedNull on an explicit JSON null, naming both the
        // Kotlin property and the JSON key; a later duplicate of a key overwrites the earlier
        // value.
        0 -> pollutant = stringAdapter.fromJson(reader)     // read as string
            ?: throw Util.unexpectedNull("pollutant", "pollutant", reader)
        
        1 -> grade = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grade", "grade", reader)
        2 -> level = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
        3 -> avgExposure = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avgExposure",
            "avg_exposure", reader)
        
        4 -> totalExposure = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalExposure",
            "total_exposure", reader)
        
        5 -> units = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("units", "units", reader)
        // route_gradient must be present and non-null, but an empty array is accepted and yields
        // an empty list.
        6 -> gradientLine = gradientLineAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gradientLine",
            "route_gradient", reader)
        
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next selectName would land on the
          // leftover value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and that is reported here as
    // missingProperty; for example, an object that lacks units fails even when the other six keys
    // are valid.
    return QualityInfo(
        pollutant = pollutant ?: throw Util.missingProperty("pollutant", "pollutant", reader), 
        grade = grade ?: throw Util.missingProperty("grade", "grade", reader), 
        level = level ?: throw Util.missingProperty("level", "level", reader), 
        avgExposure = avgExposure ?: throw Util.missingProperty("avgExposure", "avg_exposure", reader), 
        totalExposure = totalExposure ?: throw Util.missingProperty("totalExposure", "total_exposure",
            reader), 
        units = units ?: throw Util.missingProperty("units", "units", reader), 
        gradientLine = gradientLine ?: throw Util.missingProperty("gradientLine", "route_gradient",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: QualityInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pollutant")
    stringAdapter.toJson(writer, value.pollutant)
    writer.name("grade")
    stringAdapter.toJson(writer, value.grade)
    writer.name("level")
    floatAdapter.toJson(writer, value.level)
    writer.name("avg_exposure")
    floatAdapter.toJson(writer, value.avgExposure)
    writer.name("total_exposure")
    floatAdapter.toJson(writer, value.totalExposure)
    writer.name("units")
    stringAdapter.toJson(writer, value.units)
    writer.name("route_gradient")
    gradientLineAdapter.toJson(writer, value.gradientLine)
    writer.endObject()
  }

  /**
   * Capacity 33 is 21 for the prefix plus 11 for "QualityInfo" plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("QualityInfo").append(')')
  }
}
