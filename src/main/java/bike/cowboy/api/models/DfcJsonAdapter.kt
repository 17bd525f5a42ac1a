/*
 * Serialises Dfc as a JSON object with id, timestamp, created_at and type. fromJson walks the
 * object once, stores each recognised key in a nullable local and skips unknown ones. It then
 * requires that id, created_at and type were seen. timestamp differs: its value is kept as
 * returned, and an absent key leaves alertDateTime null. toJson writes all four keys in that
 * order.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

internal class DfcJsonAdapter(moshi: Moshi) : JsonAdapter<Dfc>() {
    private val options = JsonReader.Options.of("id", "timestamp", "created_at",
            "type")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    /**
     * Requested with the same type and annotations as zonedDateTimeAdapter; the two differ only in
     * how fromJson treats a null result.
     */
    private val nullableZonedDateTimeAdapter = moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java, emptySet(),
            "alertDateTime")

    private val zonedDateTimeAdapter = moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java,
            emptySet(), "createdAt")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(Dfc)"

    override fun fromJson(reader: JsonReader): Dfc {
        var id: Int? = null
        var alertDateTime: ZonedDateTime? = null
        var createdAt: ZonedDateTime? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                // There is no null check here, so a null result is kept and Dfc is built with
                // alertDateTime null.
                1 -> alertDateTime = nullableZonedDateTimeAdapter.fromJson(reader)
                2 -> createdAt = zonedDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                3 -> type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported in the order id, created_at, type; for example
        // {"id":3,"type":"x"} fails on created_at.
        return Dfc(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                alertDateTime = alertDateTime,
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Dfc?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("timestamp")
        // alertDateTime may be null here, and what gets written then is up to the ZonedDateTime
        // adapter.
        nullableZonedDateTimeAdapter.toJson(writer, value_.alertDateTime)
        writer.name("created_at")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
