/*
 * Reads and writes ServiceRequestTimedEvent as a JSON object with a single title key, using a
 * String adapter from the supplied Moshi instance. Unknown keys are skipped while reading, and the
 * object is built only once the reader has left the JSON object.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceRequestTimedEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceRequestTimedEvent>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(ServiceRequestTimedEvent)"

    override fun fromJson(reader: JsonReader): ServiceRequestTimedEvent {
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null title throws at once; a title key that is absent throws
                // missingProperty after endObject.
                0 -> title =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
            }
        }
        reader.endObject()

        return ServiceRequestTimedEvent(
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServiceRequestTimedEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writing always emits exactly one key, title.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
