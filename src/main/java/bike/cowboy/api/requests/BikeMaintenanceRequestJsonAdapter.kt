/*
 * Converts BikeMaintenanceRequest to and from a one-key JSON object, handing the LocalDate value
 * to whatever adapter the Moshi instance has registered for that type. fromJson skips unknown
 * keys, rejects an explicit null under date, and fails with missingProperty if date never appears;
 * toJson always writes the key.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.LocalDate

class BikeMaintenanceRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BikeMaintenanceRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "date"
    )

    private val dateAdapter: JsonAdapter<LocalDate> =
        moshi.adapter(LocalDate::class.java, emptySet(), "date")

    override fun fromJson(reader: JsonReader): BikeMaintenanceRequest {
        reader.beginObject()

        var date: LocalDate? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated date key keeps the last value read.
                0 -> date = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date", reader)

            }
        }
        reader.endObject()

        return BikeMaintenanceRequest(
            date = date ?: throw Util.missingProperty(
                "date",
                "date",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BikeMaintenanceRequest?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.endObject()
    }

    /**
     * The capacity 44 equals the text's length: 21 plus 22 for BikeMaintenanceRequest plus 1.
     */
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(BikeMaintenanceRequest)") }
}
