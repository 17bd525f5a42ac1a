/*
 * Converts PowerHighlight to and from a JSON object keyed title, motor_power and user_power.
 * String and primitive Int values are handed to adapters looked up once from Moshi. fromJson
 * gathers values into nullable locals in whatever order the keys arrive and builds the result
 * after endObject, so all three keys must appear with non-null values. toJson writes them back in
 * a fixed order.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PowerHighlightJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PowerHighlight>() {

    private val options =
        JsonReader.Options.of("title", "motor_power", "user_power")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * This one Int adapter, labelled for motorPowerInWatts, also serves humanPowerInWatts.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "motorPowerInWatts"
    )

    override fun fromJson(reader: JsonReader): PowerHighlight {
        var title: String? = null
        var motorPowerInWatts: Int? = null
        var humanPowerInWatts: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers are positions in options, and -1 means the key is not listed there. A
            // key seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                1 -> motorPowerInWatts = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "motorPowerInWatts",
                        "motor_power",
                        reader
                    )

                2 -> humanPowerInWatts =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "humanPowerInWatts",
                        "user_power",
                        reader
                    )

                -1 -> {
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key surfaces only here. For example, {"title":"T","motor_power":250} fails
        // naming humanPowerInWatts and user_power.
        return PowerHighlight(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            motorPowerInWatts = motorPowerInWatts
                ?: throw Util.missingProperty(
                    "motorPowerInWatts",
                    "motor_power",
                    reader
                ),
            humanPowerInWatts = humanPowerInWatts
                ?: throw Util.missingProperty(
                    "humanPowerInWatts",
                    "user_power",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: PowerHighlight?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("motor_power")
        intAdapter.toJson(writer, value.motorPowerInWatts)
        writer.name("user_power")
        intAdapter.toJson(writer, value.humanPowerInWatts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PowerHighlight)"
}
