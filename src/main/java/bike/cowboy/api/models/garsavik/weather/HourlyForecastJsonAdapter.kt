/*
 * Converts HourlyForecast to and from a JSON object whose six keys match the model's annotations.
 * fromJson reads names in any order into local nullable slots and skips unknown keys. After
 * endObject it checks that the three required fields arrived. toJson writes all six keys in a
 * fixed order. Adapters for each value type are fetched once from the Moshi instance at
 * construction and reused on every call.
 */
package bike.cowboy.api.models.garsavik.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

import java.time.ZonedDateTime

internal class HourlyForecastJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HourlyForecast>() {
  /**
   * Order matters: selectName returns a key's position here, so "event_label" yields 2, and the
   * when branches below depend on these exact indexes.
   */
  private val options: Options = Options.of(
      "time",
      "event",
      "event_label",
      "temp",
      "rain_or_snow_percentage",
      "icon",
  )

  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "time")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "event")

  /**
   * javaObjectType requests the boxed Float type so a JSON null reads as Kotlin null; this one
   * adapter serves both temp and rain_or_snow_percentage.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "temperature")

  /**
   * Same String type as stringAdapter but typed nullable, so icon may come back null without any
   * required-field check.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon")

  /**
   * Null optional fields are still passed to their adapters after their names are written; whether
   * the key then appears with a JSON null depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: HourlyForecast?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time")
    zonedDateTimeAdapter.toJson(writer, value_.time)
    writer.name("event")
    stringAdapter.toJson(writer, value_.event)
    writer.name("event_label")
    stringAdapter.toJson(writer, value_.eventLabel)
    writer.name("temp")
    nullableFloatAdapter.toJson(writer, value_.temperature)
    writer.name("rain_or_snow_percentage")
    nullableFloatAdapter.toJson(writer, value_.rainPercentage)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): HourlyForecast {
    reader.beginObject()
    var time: ZonedDateTime? = null
    var event: String? = null
    var eventLabel: String? = null
    var temperature: Float? = null
    var rainPercentage: Float? = null
    var icon: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for a required key throws here; an absent key is caught later by
          // missingProperty.
          time = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        }

        1 -> {
          event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
        }

        2 -> {
          eventLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventLabel", "event_label", reader)
        }

        3 -> {
          // No null check, so an absent key and an explicit null both leave temperature null.
          temperature = nullableFloatAdapter.fromJson(reader)
        }

        4 -> {
          rainPercentage = nullableFloatAdapter.fromJson(reader)
        }

        5 -> {
          icon = nullableStringAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HourlyForecast(
      time = time ?: throw Util.missingProperty("time", "time", reader),
      event = event ?: throw Util.missingProperty("event", "event", reader),
      eventLabel = eventLabel ?: throw Util.missingProperty("eventLabel", "event_label", reader),
      temperature = temperature,
      rainPercentage = rainPercentage,
      icon = icon,
    )
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("HourlyForecast").append(')')
  }
}
