/*
 * Converts PersonalRecordHighlight to and from a JSON object with the keys title, data, unit_type,
 * trip_image_url and trip_date. It relies on String, primitive Float and ZonedDateTime adapters,
 * each obtained once from the Moshi instance. Reading stores each field in a nullable local as its
 * key appears, in any order. The object is built only after the closing brace, so all five keys
 * must be present and non-null. Writing emits the same five keys in a fixed order.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class PersonalRecordHighlightJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonalRecordHighlight>() {

    /**
     * The position of each name here is the branch number used in fromJson, so reordering these
     * strings means renumbering the when arms.
     */
    private val options =
        JsonReader.Options.of("title", "data", "unit_type", "trip_image_url", "trip_date")

    /**
     * Serves title, unit_type and trip_image_url, not only title.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "title"
    )

    private val floatAdapter = moshi.adapter<Float>(
        Float::class.javaPrimitiveType!!,
        emptySet(),
        "data"
    )

    private val zonedDateTimeAdapter = moshi.adapter<ZonedDateTime>(
        ZonedDateTime::class.java,
        emptySet(),
        "tripDate"
    )

    override fun fromJson(reader: JsonReader): PersonalRecordHighlight {
        var title: String? = null
        var data: Float? = null
        var type: String? = null
        var tripImageUrl: String? = null
        var tripDate: ZonedDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null on a known key fails at once. A repeated key simply overwrites
            // the earlier value, so two title entries leave the second.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                1 -> data = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)

                2 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "unit_type", reader)

                3 -> tripImageUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tripImageUrl", "trip_image_url", reader)

                4 -> tripDate = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tripDate", "trip_date", reader)

                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested objects
                    // included, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is only detected here, after the loop: an object lacking trip_date is read
        // to its end and then fails, naming both tripDate and trip_date.
        return PersonalRecordHighlight(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            type = type ?: throw Util.missingProperty("type", "unit_type", reader),
            tripImageUrl = tripImageUrl
                ?: throw Util.missingProperty(
                    "tripImageUrl",
                    "trip_image_url",
                    reader
                ),
            tripDate = tripDate ?: throw Util.missingProperty("tripDate", "trip_date", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonalRecordHighlight?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("data")
        floatAdapter.toJson(writer, value.data)
        writer.name("unit_type")
        stringAdapter.toJson(writer, value.type)
        writer.name("trip_image_url")
        stringAdapter.toJson(writer, value.tripImageUrl)
        writer.name("trip_date")
        zonedDateTimeAdapter.toJson(writer, value.tripDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersonalRecordHighlight)"
}
