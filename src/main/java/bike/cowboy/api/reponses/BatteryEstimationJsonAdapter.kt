/*
 * Reads and writes BatteryEstimation as a JSON object whose four keys all carry Double values.
 * fromJson matches each key against the options table, reads it through the shared Double adapter
 * and stores it in a local. After the object closes, it builds the result, and a missing or null
 * key makes it throw. toJson writes the four keys in the same order as the options table.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class BatteryEstimationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BatteryEstimation>() {
  /**
   * The index selectName returns for each name selects the branch in fromJson, so the list order
   * and the branch numbers must change together.
   */
  private val options: Options = Options.of("battery_state_of_charge",
      "trip_battery_usage", "final_battery_level", "final_round_trip_battery_level")

  /**
   * A single Double adapter converts all four fields, even though it was looked up under the first
   * property's name.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "batteryStateOfCharge")

  /**
   * Every field is required. For example, {"battery_state_of_charge": 80.0} alone fails at the
   * constructor call because trip_battery_usage was never seen.
   */
  override fun fromJson(reader: JsonReader): BatteryEstimation {
    var batteryStateOfCharge: Double? = null
    var tripBatteryUsage: Double? = null
    var finalBatteryLevel: Double? = null
    var finalRoundTripBatteryLevel: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          batteryStateOfCharge = doubleAdapter.fromJson(reader)
          // A key with a JSON null value fails here, naming both the property and the snake_case
          // key.
          if (batteryStateOfCharge == null) {
            throw Util.unexpectedNull("batteryStateOfCharge",
                "battery_state_of_charge", reader)
          }
        }
        1 -> {
          tripBatteryUsage = doubleAdapter.fromJson(reader)
          if (tripBatteryUsage == null) {
            throw Util.unexpectedNull("tripBatteryUsage",
                "trip_battery_usage", reader)
          }
        }
        2 -> {
          finalBatteryLevel = doubleAdapter.fromJson(reader)
          if (finalBatteryLevel == null) {
            throw Util.unexpectedNull("finalBatteryLevel",
                "final_battery_level", reader)
          }
        }
        3 -> {
          finalRoundTripBatteryLevel = doubleAdapter.fromJson(reader)
          if (finalRoundTripBatteryLevel == null) {
            throw Util.unexpectedNull("finalRoundTripBatteryLevel",
                "final_round_trip_battery_level", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed name first, then value, keeping the reader aligned for the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any local still null means its key never appeared, and missingProperty names that field.
    return BatteryEstimation(
        batteryStateOfCharge = batteryStateOfCharge ?: throw
        Util.missingProperty("batteryStateOfCharge", "battery_state_of_charge", reader),
        tripBatteryUsage = tripBatteryUsage ?: throw
        Util.missingProperty("tripBatteryUsage", "trip_battery_usage", reader),
        finalBatteryLevel = finalBatteryLevel ?: throw
        Util.missingProperty("finalBatteryLevel", "final_battery_level", reader),
        finalRoundTripBatteryLevel = finalRoundTripBatteryLevel ?: throw
        Util.missingProperty("finalRoundTripBatteryLevel",
            "final_round_trip_battery_level", reader)
    )
  }

  /**
   * Null input is rejected, so nullable values need the nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value: BatteryEstimation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("battery_state_of_charge")
    doubleAdapter.toJson(writer, value.batteryStateOfCharge)
    writer.name("trip_battery_usage")
    doubleAdapter.toJson(writer, value.tripBatteryUsage)
    writer.name("final_battery_level")
    doubleAdapter.toJson(writer, value.finalBatteryLevel)
    writer.name("final_round_trip_battery_level")
    doubleAdapter.toJson(writer, value.finalRoundTripBatteryLevel)
    writer.endObject()
  }

  /**
   * The capacity of 39 equals the length of the appended text.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(BatteryEstimation)")
  }
}
