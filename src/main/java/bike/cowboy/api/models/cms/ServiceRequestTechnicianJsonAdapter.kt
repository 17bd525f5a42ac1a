/*
 * Converts ServiceRequestTechnician to and from a JSON object with the keys title, date and image.
 * Reading stores each value in a nullable local and builds the object only after the whole JSON
 * object is consumed, so keys may come in any order and unknown keys are skipped. String and date
 * conversion is handed to adapters taken from the supplied Moshi instance at construction.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class ServiceRequestTechnicianJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceRequestTechnician>() {
    /**
     * Positions 0, 1 and 2 in this list are the branch numbers matched in fromJson, so reordering
     * these names breaks the mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "date", "image")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "date")

    override fun toString(): String = "GeneratedJsonAdapter(ServiceRequestTechnician)"

    override fun fromJson(reader: JsonReader): ServiceRequestTechnician {
        var title: String? = null
        var date: ZonedDateTime? = null
        var image: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options; skipping both the name and its
            // value leaves the reader at the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails here at once, while an absent key fails only after
                // endObject.
                0 -> title =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )

                1 -> date =
                    zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "date",
                        "date",
                        reader
                    )

                2 -> image =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
            }
        }
        reader.endObject()

        // If a key appears twice the last value wins; any key never seen raises missingProperty.
        return ServiceRequestTechnician(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServiceRequestTechnician?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Fields are always written in title, date, image order, whatever order they were read in.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("date")
        zonedDateTimeAdapter.toJson(writer, value_.date)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }
}
