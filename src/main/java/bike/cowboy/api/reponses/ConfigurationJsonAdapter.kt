/*
 * Converts between a JSON object and Configuration, where "calories", "distance" and "moving_time"
 * each hold a nested Config object. One Config adapter from Moshi parses all three, so the nested
 * rules apply to each and their errors propagate. fromJson collects the values in any order and
 * skips unknown keys. After endObject it throws for the first key still missing, checking
 * calories, distance and moving_time in that order.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<Configuration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("calories", "distance", "moving_time")

    /**
     * Reused for all three keys, so a change in how one Config is handled affects every setting.
     */
    private val configAdapter: JsonAdapter<Config> = moshi.adapter<Config>(Config::class.java, emptySet(), "calories")

    override fun fromJson(reader: JsonReader): Configuration {
        var calories: Config? = null
        var distance: Config? = null
        var movingTime: Config? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys throws at once, before the rest of the
                // object is read.
                0 -> calories =
                    configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calories", "calories", reader)

                1 -> distance =
                    configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance", "distance", reader)

                2 -> movingTime =
                    configAdapter.fromJson(reader) ?: throw Util.unexpectedNull("movingTime", "moving_time", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For example, an object with only "distance" and "calories" passes the loop and then
        // throws for "moving_time", since only that local is unset.
        return Configuration(
            calories ?: throw Util.missingProperty("calories", "calories", reader),
            distance ?: throw Util.missingProperty("distance", "distance", reader),
            movingTime ?: throw Util.missingProperty("movingTime", "moving_time", reader)
        )
    }

    /**
     * Throws on a null Configuration; otherwise the three names are always written in the fixed
     * order calories, distance, moving_time.
     */
    override fun toJson(writer: JsonWriter, value_: Configuration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("calories")
        configAdapter.toJson(writer, value_.calories)
        writer.name("distance")
        configAdapter.toJson(writer, value_.distance)
        writer.name("moving_time")
        configAdapter.toJson(writer, value_.movingTime)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(Configuration)")
    }
}
