/*
 * Converts Features to and from JSON for Moshi and maps each snake_case key to its property.
 * toJson writes all seven keys in a fixed order. fromJson accepts the keys in any order,
 * dispatches on their index in options and collects the values in nullable locals. It builds
 * Features only after the object closes. A null value or an absent key throws, so every field is
 * required, and unknown keys are skipped. The nested speed objects are handled by adapters
 * obtained from the same Moshi instance.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

class FeaturesJsonAdapter(moshi: Moshi) : JsonAdapter<Features>() {
  /**
   * Each name's position here is the branch number used in fromJson, so reordering this list would
   * send values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "has_wireless_charger", "battery_autonomy", "throttle_off_voltage", "modbus_devices",
      "available_speeds", "displayed_speeds", "battery_leds",
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "phoneCharger",
  )

  /**
   * This one int adapter serves both batteryAutonomyInKm and batteryLeds.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "batteryAutonomyInKm",
  )

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "throttleOffVoltage",
  )

  /**
   * The element type is the boxed Integer because the elements of a generic List are objects.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Int::class.javaObjectType, ), emptySet(), "modbusDevices",
  )

  private val speedModesAdapter: JsonAdapter<SpeedModes> = moshi.adapter(SpeedModes::class.java,
      emptySet(), "speedModes",
  )

  private val speedModesDisplayAdapter: JsonAdapter<SpeedModesDisplay> =
      moshi.adapter(SpeedModesDisplay::class.java, emptySet(), "speedModesDisplay",
      )

  /**
   * The parameter is nullable to match JsonAdapter, but a null Features is rejected here instead
   * of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Features?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("has_wireless_charger")
    booleanAdapter.toJson(writer, value_.phoneCharger)
    writer.name("battery_autonomy")
    intAdapter.toJson(writer, value_.batteryAutonomyInKm)
    writer.name("throttle_off_voltage")
    floatAdapter.toJson(writer, value_.throttleOffVoltage)
    writer.name("modbus_devices")
    listOfIntAdapter.toJson(writer, value_.modbusDevices)
    writer.name("available_speeds")
    speedModesAdapter.toJson(writer, value_.speedModes)
    writer.name("displayed_speeds")
    speedModesDisplayAdapter.toJson(writer, value_.speedModesDisplay)
    writer.name("battery_leds")
    intAdapter.toJson(writer, value_.batteryLeds)
    writer.endObject()
  }

  /**
   * Each local stays null until its key is read; if a key appears twice, the later value
   * overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): Features {
    var phoneCharger: Boolean? = null
    var batteryAutonomyInKm: Int? = null
    var throttleOffVoltage: Float? = null
    var modbusDevices: List<Int>? = null
    var speedModes: SpeedModes? = null
    var speedModesDisplay: SpeedModesDisplay? = null
    var batteryLeds: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name that is not in options.
      when (reader.selectName(options)) {
        // A key that is present with a JSON null throws at once rather than leaving the local
        // null.
        0 -> phoneCharger = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "phoneCharger", "has_wireless_charger", reader,
        )

        1 -> batteryAutonomyInKm = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "batteryAutonomyInKm", "battery_autonomy", reader,
        )

        2 -> throttleOffVoltage = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "throttleOffVoltage", "throttle_off_voltage", reader,
        )

        3 -> modbusDevices = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "modbusDevices", "modbus_devices", reader,
        )

        4 -> speedModes = speedModesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "speedModes", "available_speeds", reader,
        )

        5 -> speedModesDisplay =
            speedModesDisplayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "speedModesDisplay", "displayed_speeds", reader,
            )

        6 -> batteryLeds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "batteryLeds", "battery_leds", reader,
        )

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, so that the reader sits at the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any local still null here means its key never appeared; for example, an object lacking
    // "battery_leds" fails even if all six other keys are valid.
    return Features(
        phoneCharger = phoneCharger
            ?: throw Util.missingProperty("phoneCharger", "has_wireless_charger", reader),
        batteryAutonomyInKm = batteryAutonomyInKm
            ?: throw Util.missingProperty("batteryAutonomyInKm", "battery_autonomy", reader),
        throttleOffVoltage = throttleOffVoltage
            ?: throw Util.missingProperty("throttleOffVoltage", "throttle_off_voltage", reader),
        modbusDevices = modbusDevices
            ?: throw Util.missingProperty("modbusDevices", "modbus_devices", reader),
        speedModes = speedModes
            ?: throw Util.missingProperty("speedModes", "available_speeds", reader),
        speedModesDisplay = speedModesDisplay
            ?: throw Util.missingProperty("speedModesDisplay", "displayed_speeds", reader),
        batteryLeds = batteryLeds
            ?: throw Util.missingProperty("batteryLeds", "battery_leds", reader)
    )
  }

  /**
   * A capacity of 30 is exactly the length of "GeneratedJsonAdapter(Features)".
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Features").append(')')
  }
}
