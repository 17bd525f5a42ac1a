/*
 * Converts BikeStatusUpdateRequest to and from a JSON object with battery_state_of_charge and
 * received_at keys. Only received_at is required: an explicit null there throws unexpectedNull and
 * an absent key throws missingProperty. The charge level is left null in both of those cases.
 * Unknown keys are skipped, and toJson writes both keys in a fixed order.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.time.ZonedDateTime

class BikeStatusUpdateRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BikeStatusUpdateRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "battery_state_of_charge", "received_at"
    )

    /**
     * javaObjectType requests the boxed Float class, so the adapter's type can carry the null that
     * the nullable property allows.
     */
    private val batterySocAdapter: JsonAdapter<Float?> =
        moshi.adapter(
            Float::class.javaObjectType,
            emptySet(),
            "batterySoc"
        )

    private val dateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "dateTime")

    override fun fromJson(reader: JsonReader): BikeStatusUpdateRequest {
        reader.beginObject()

        var batterySoc: Float? = null
        var dateTime: ZonedDateTime? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Unlike the other branch, this one has no null check, because a JSON null charge
                // level is a valid value.
                0 -> batterySoc = batterySocAdapter.fromJson(reader)
                1 -> dateTime = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dateTime", "received_at", reader)
            }
        }
        reader.endObject()

        return BikeStatusUpdateRequest(
            batterySoc = batterySoc,
            dateTime = dateTime ?: throw Util.missingProperty(
                "dateTime",
                "received_at",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BikeStatusUpdateRequest?) {
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("battery_state_of_charge")
        // A null charge level is still handed to batterySocAdapter after its key name is written.
        batterySocAdapter.toJson(writer, value.batterySoc)
        writer.name("received_at")
        dateTimeAdapter.toJson(writer, value.dateTime)
        writer.endObject()
    }

    /**
     * The capacity 45 is 21 plus 23 for BikeStatusUpdateRequest plus 1.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(BikeStatusUpdateRequest)") }
}
