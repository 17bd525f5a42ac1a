/*
 * Converts between a JSON object and Charts, using a single Chart adapter from Moshi for all four
 * keys. fromJson sets the local for each matched key from that adapter, skips unknown keys, and
 * raises no errors of its own, so any absent key stays null. toJson writes the four names in the
 * same order as the options list.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChartsJsonAdapter(moshi: Moshi) : JsonAdapter<Charts>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("vehicle_speed", "elevation", "user_power", "heart_rate_data")

    /**
     * All four fields share this adapter, so a change to how one Chart is read or written applies
     * to every series.
     */
    private val chartAdapter: JsonAdapter<Chart?> =
        moshi.adapter<Chart?>(Chart::class.java, emptySet(), "speed")

    override fun fromJson(reader: JsonReader): Charts {
        var speed: Chart? = null
        var elevation: Chart? = null
        var riderPower: Chart? = null
        var heartRate: Chart? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here is accepted and stored as null, and any error raised by the
                // Chart adapter propagates out of this call.
                0 -> speed = chartAdapter.fromJson(reader)
                1 -> elevation = chartAdapter.fromJson(reader)
                2 -> riderPower = chartAdapter.fromJson(reader)
                3 -> heartRate = chartAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For an object with only "elevation", only elevation is set, and speed, riderPower and
        // heartRate are passed as null.
        return Charts(speed, elevation, riderPower, heartRate)
    }

    override fun toJson(writer: JsonWriter, value_: Charts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicle_speed")
        chartAdapter.toJson(writer, value_.speed)
        writer.name("elevation")
        chartAdapter.toJson(writer, value_.elevation)
        writer.name("user_power")
        chartAdapter.toJson(writer, value_.riderPower)
        writer.name("heart_rate_data")
        chartAdapter.toJson(writer, value_.heartRate)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(Charts)")
    }
}
