/*
 * Converts TodayHighlight to and from a JSON object with the keys title, distance, description and
 * bg_color. One String adapter handles the three text fields and a primitive Double adapter
 * handles distance, both fetched once from Moshi. fromJson stores each recognised key in a
 * nullable local in whatever order it arrives and constructs the object only after endObject, so
 * all four keys must be present and non-null. toJson writes the four keys back in a fixed order.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TodayHighlightJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TodayHighlight>() {

    /**
     * The index of each string here is the branch number used in fromJson, so the two must change
     * together.
     */
    private val options =
        JsonReader.Options.of("title", "distance", "description", "bg_color")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * Because this reads into a primitive Double, a JSON integer such as 5 becomes 5.0.
     */
    private val doubleAdapter = moshi.adapter<Double>(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "distanceInKms"
    )

    override fun fromJson(reader: JsonReader): TodayHighlight {
        var title: String? = null
        var distanceInKms: Double? = null
        var description: String? = null
        var backgroundColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input overwrites its earlier value. An explicit null fails at
            // once rather than being treated as absent.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                1 -> distanceInKms = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "distanceInKms",
                        "distance",
                        reader
                    )

                2 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader
                    )

                3 -> backgroundColor =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "backgroundColor",
                        "bg_color",
                        reader
                    )

                -1 -> {
                    // Unrecognised keys are consumed together with their full value, so the loop
                    // resumes on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected here: an object lacking bg_color is read to its end and
        // then fails, naming backgroundColor and bg_color.
        return TodayHighlight(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            distanceInKms = distanceInKms
                ?: throw Util.missingProperty(
                    "distanceInKms",
                    "distance",
                    reader
                ),
            description = description
                ?: throw Util.missingProperty(
                    "description",
                    "description",
                    reader
                ),
            backgroundColor = backgroundColor
                ?: throw Util.missingProperty(
                    "backgroundColor",
                    "bg_color",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: TodayHighlight?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("distance")
        doubleAdapter.toJson(writer, value.distanceInKms)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TodayHighlight)"
}
