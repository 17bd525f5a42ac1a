/*
 * Converts UserSettings to and from a JSON object with the keys distance_units, temperature_units
 * and weight_units, each read and written as a nullable String through one shared adapter.
 * fromJson tracks the keys it has seen in a bit mask and uses the direct constructor only when all
 * three were present. Otherwise it calls the reflectively found defaults constructor, cached in
 * constructorRef. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package bike.cowboy.api.models.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class UserSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserSettings>() {
  @Volatile
  private var constructorRef: Constructor<UserSettings>? = null

  public override fun fromJson(reader: JsonReader): UserSettings {
    var distanceUnits_: String? = null
    var temperatureUnits_: String? = null
    var weightUnits_: String? = null
    // Bits 0, 1 and 2 stay set for fields whose key has not been read, and clearing one marks that
    // field as supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          distanceUnits_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          temperatureUnits_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          weightUnits_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, JSON with only weight_units clears bit 2 and leaves mask0 at -5. The defaults
    // constructor then receives -5 and applies defaults to distanceUnits and temperatureUnits.
    return if (mask0 == -8) {
      // All parameters with defaults are set, invoke the constructor directly
      UserSettings(
        distanceUnits = distanceUnits_,
        temperatureUnits = temperatureUnits_,
        weightUnits = weightUnits_
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<UserSettings> = this.constructorRef ?:
              UserSettings::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also {
                this.constructorRef = it
              }
      // The mask argument selects which parameters get defaults, and the null goes to the marker
      // parameter.
      localConstructor.newInstance(
                  distanceUnits_,
                  temperatureUnits_,
                  weightUnits_,
                  mask0,
                  null
              )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: UserSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("distance_units")
    nullableStringAdapter.toJson(writer, value_.distanceUnits)

    writer.name("temperature_units")
    nullableStringAdapter.toJson(writer, value_.temperatureUnits)

    writer.name("weight_units")
    nullableStringAdapter.toJson(writer, value_.weightUnits)

    writer.endObject()
  }

  /**
   * 34 is the exact length of GeneratedJsonAdapter(UserSettings).
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UserSettings").append(')')
  }

  private val options: Options = Options.of(
      "distance_units", "temperature_units",
      "weight_units")

  /**
   * One adapter serves all three fields, and distanceUnits is only the property name passed to
   * Moshi for its error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "distanceUnits")
}
