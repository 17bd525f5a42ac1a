/*
 * Converts UserSettingsItems to and from a JSON object with the keys distance_units,
 * temperature_units and weight_units. fromJson reads each known key through one shared
 * Optional-of-String adapter and records in a bit mask which keys appeared. It then builds the
 * object through either the plain constructor or Kotlin's synthetic defaults constructor, which it
 * finds by reflection and caches. toJson writes all three keys in a fixed order through the same
 * adapter.
 */
package bike.cowboy.api.models.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

import java.lang.reflect.Constructor
import java.util.Optional

class UserSettingsItemsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSettingsItems>() {
  /**
   * Holds the cached synthetic defaults constructor, looked up on the first read that lacks a key.
   * It is volatile so other threads see the stored value, though concurrent first reads may each
   * do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UserSettingsItems>? = null

  public override fun fromJson(reader: JsonReader): UserSettingsItems {
    var distanceUnits_: Optional<String?>? = null
    var temperatureUnits_: Optional<String?>? = null
    var weightUnits_: Optional<String?>? = null
    // Each of the low three bits stands for one field and stays set while its key is unseen, so
    // starting at -1 marks every field as missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          distanceUnits_ = nullableOptionalOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          temperatureUnits_ = nullableOptionalOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          weightUnits_ = nullableOptionalOfStringAdapter.fromJson(reader)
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
    // -8 is -1 & ~1 & ~2 & ~4, meaning every key was present, even if its value was null. If only
    // distance_units appeared, mask0 is -2 and the defaults constructor fills in defaults for the
    // two fields whose bits are still set.
    return if (mask0 == -8) {
      // All parameters with defaults are set, invoke the constructor directly
      UserSettingsItems(
        distanceUnits = distanceUnits_,
        temperatureUnits = temperatureUnits_,
        weightUnits = weightUnits_
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<UserSettingsItems> = this.constructorRef ?: UserSettingsItems::class.java.getDeclaredConstructor(
          Optional::class.java,
          Optional::class.java,
          Optional::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The mask tells the constructor which parameters to default, and the trailing null fills
      // the DefaultConstructorMarker parameter.
      localConstructor.newInstance(
            distanceUnits_,
            temperatureUnits_,
            weightUnits_,
            mask0,
            null
          )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: UserSettingsItems?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written for every value, including null fields, and the Optional adapter
    // decides how a null is written.
    writer.beginObject()
    writer.name("distance_units")
    nullableOptionalOfStringAdapter.toJson(writer, value_.distanceUnits)

    writer.name("temperature_units")
    nullableOptionalOfStringAdapter.toJson(writer, value_.temperatureUnits)

    writer.name("weight_units")
    nullableOptionalOfStringAdapter.toJson(writer, value_.weightUnits)

    writer.endObject()
  }

  /**
   * Capacity 39 is the exact length of GeneratedJsonAdapter(UserSettingsItems).
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UserSettingsItems").append(')')
  }

  /**
   * The order here fixes the indices 0, 1 and 2 that selectName returns in fromJson, and names not
   * in the list yield -1.
   */
  private val options: Options = Options.of("distance_units",
      "temperature_units", "weight_units")

  private val nullableOptionalOfStringAdapter: JsonAdapter<Optional<String?>?> =
      moshi.adapter(Types.newParameterizedType(Optional::class.java, String::class.java), emptySet(),
      "distanceUnits")
}
