/*
 * Reads and writes ChartEntry as a JSON object with the keys "distance" and "datetime", both
 * required and non-null. The timestamp is handled by whatever ZonedDateTime adapter the supplied
 * Moshi instance provides, so its text format is decided where that Moshi is built, not here.
 * Reading keeps the last value for a repeated key and skips unknown keys, and writing emits the
 * two keys in a fixed order.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.ZonedDateTime

internal class ChartEntryJsonAdapter(moshi: Moshi) : JsonAdapter<ChartEntry>() {

    private val options: JsonReader.Options = JsonReader.Options.of("distance", "datetime")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "distanceInKm")

    /**
     * This adapter is resolved at construction, so the Moshi passed in must already be able to
     * adapt ZonedDateTime before this adapter is created.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "dateTime")

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(ChartEntry)") }

    override fun fromJson(reader: JsonReader): ChartEntry? {
        var distanceInKm: Float? = null
        var dateTime: ZonedDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    distanceInKm = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "distanceInKm",
                        "distance",
                        reader
                    )
                }

                1 -> {
                    // A null timestamp fails here, and the error reports both the Kotlin name
                    // dateTime and the JSON key datetime.
                    dateTime = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dateTime",
                        "datetime",
                        reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field is checked separately in argument order, so an object with neither
        // key reports distanceInKm as missing rather than dateTime.
        return ChartEntry(
            distanceInKm = distanceInKm ?: throw Util.missingProperty(
                "distanceInKm",
                "distance",
                reader
            ),
            dateTime = dateTime ?: throw Util.missingProperty("dateTime", "datetime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChartEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("distance")
        floatAdapter.toJson(writer, value.distanceInKm)
        writer.name("datetime")
        zonedDateTimeAdapter.toJson(writer, value.dateTime)
        writer.endObject()
    }

}
