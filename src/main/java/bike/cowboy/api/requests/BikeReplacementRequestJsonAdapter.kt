/*
 * Converts BikeReplacementRequest to and from a JSON object with old_bike and new_bike keys, each
 * holding a nested bike object. Both values pass through one Bike adapter obtained from Moshi, so
 * the nested format is whatever Moshi's adapter for BikeReplacementRequest.Bike produces. fromJson
 * collects both values before building the request and reports a key that is null or absent.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BikeReplacementRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BikeReplacementRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("old_bike", "new_bike")

    /**
     * One adapter serves both keys; the name oldBike is only the label passed to the lookup.
     */
    private val bikeAdapter: JsonAdapter<BikeReplacementRequest.Bike> =
        moshi.adapter(BikeReplacementRequest.Bike::class.java, emptySet(), "oldBike")

    override fun fromJson(reader: JsonReader): BikeReplacementRequest {
        reader.beginObject()

        var oldBike: BikeReplacementRequest.Bike? = null
        var newBike: BikeReplacementRequest.Bike? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> oldBike = bikeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("oldBike", "old_bike", reader)
                1 -> newBike = bikeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("newBike", "new_bike", reader)
            }
        }
        // Missing keys are checked after the object is closed, old_bike first, so an object with
        // neither key reports old_bike.
        reader.endObject()

        return BikeReplacementRequest(
            oldBike = oldBike ?: throw Util.missingProperty(
                "oldBike",
                "old_bike",
                reader
            ),
            newBike = newBike ?: throw Util.missingProperty(
                "newBike",
                "new_bike",
                reader
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BikeReplacementRequest?) {
        // A null request throws instead of writing JSON null.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("old_bike")
        bikeAdapter.toJson(writer, value.oldBike)
        writer.name("new_bike")
        bikeAdapter.toJson(writer, value.newBike)
        writer.endObject()
    }

    /**
     * The capacity 44 is 21 plus 22 for BikeReplacementRequest plus 1.
     */
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(BikeReplacementRequest)") }
}
