/*
 * Converts WeatherCard to and from a JSON object holding one hourly_forecast array. The list
 * adapter is looked up once for List<HourlyForecast>. It hands each element to the adapter Moshi
 * supplies for HourlyForecast, so the per-element rules, such as a required time and event, apply
 * inside the array.
 */
package bike.cowboy.api.models.garsavik.weather

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

internal class WeatherCardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WeatherCard>() {
  private val options: Options = Options.of("hourly_forecast")

  /**
   * newParameterizedType builds the List<HourlyForecast> type at runtime, because List::class.java
   * alone carries no element type.
   */
  private val listOfHourlyForecastAdapter: JsonAdapter<List<HourlyForecast>> =
      moshi.adapter(
          Types.newParameterizedType(
              List::class.java,
              HourlyForecast::class.java,
          ),
          emptySet(),
          "hourlyForecast",
      )

  override fun toJson(writer: JsonWriter, value_: WeatherCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hourly_forecast")
    listOfHourlyForecastAdapter.toJson(
        writer,
        value_.hourlyForecast,
    )
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): WeatherCard {
    reader.beginObject()
    var hourlyForecast: List<HourlyForecast>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array is accepted and gives an empty list; a JSON null for the whole array
          // throws here.
          hourlyForecast = listOfHourlyForecastAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                  "hourlyForecast",
                  "hourly_forecast",
                  reader,
              )
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs after endObject, so a missing hourly_forecast key is reported only once the whole
    // object has been consumed.
    return WeatherCard(
      hourlyForecast = hourlyForecast ?: throw Util.missingProperty(
          "hourlyForecast",
          "hourly_forecast",
          reader,
      ),
    )
  }

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("WeatherCard").append(')')
  }
}
