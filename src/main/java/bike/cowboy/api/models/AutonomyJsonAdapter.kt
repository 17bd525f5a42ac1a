/*
 * Reads and writes Autonomy JSON by streaming, with one String adapter and one Float adapter taken
 * from Moshi at construction. fromJson collects the two values while scanning keys in any order,
 * skips unrecognised keys, and checks for missing ones only after endObject. toJson always emits
 * "ride_mode" before "full_battery_range".
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class AutonomyJsonAdapter(moshi: Moshi) : JsonAdapter<Autonomy>() {
    /**
     * selectName maps "ride_mode" to 0 and "full_battery_range" to 1. Reordering this list would
     * swap the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ride_mode", "full_battery_range")

    private val stringAdapter: JsonAdapter<String>

    private val floatAdapter: JsonAdapter<Float>

    init {
        val constructorArgumentTypes = emptySet<Annotation>()

        stringAdapter = moshi.adapter(String::class.java, constructorArgumentTypes, "rideMode")
        floatAdapter = moshi.adapter(Float::class.javaPrimitiveType!!, constructorArgumentTypes, "fullBatteryRange")
    }

    override fun fromJson(reader: JsonReader): Autonomy {
        // Null here means the key has not been seen yet. Explicit JSON nulls never reach these
        // variables because the branches throw first.
        var rideMode: String? = null
        var fullBatteryRange: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                // A null ride_mode throws unexpectedNull naming both the Kotlin property and the
                // JSON key.
                0 -> {
                    // ride_mode
                    rideMode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideMode",
                            "ride_mode", reader)
                }

                // The float adapter reads the number, so a value such as 42.5 is stored as-is. A
                // JSON null throws rather than defaulting.
                1 -> {
                    // full_battery_range
                    fullBatteryRange = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullBatteryRange",
                            "full_battery_range", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown key and value are both consumed so the reader stays on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys surface here. For example, {"ride_mode": "eco"} throws missingProperty for
        // fullBatteryRange.
        return Autonomy(
                rideMode = rideMode ?: throw Util.missingProperty("rideMode", "ride_mode", reader),
                fullBatteryRange = fullBatteryRange ?: throw Util.missingProperty("fullBatteryRange",
                        "full_battery_range", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Autonomy?) {
        // Non-null only; nullSafe() is required for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ride_mode")
        stringAdapter.toJson(writer, value_.rideMode)
        writer.name("full_battery_range")
        floatAdapter.toJson(writer, value_.fullBatteryRange)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Autonomy)"
}
