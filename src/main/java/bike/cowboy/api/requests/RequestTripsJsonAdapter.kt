/*
 * Converts between RequestTrips and a JSON object with the keys "bike" and "trips". Each value is
 * handed to an adapter that the Moshi instance supplies at construction. Reading walks the object
 * once, matching each key against a fixed options table, and builds the result only after the
 * object is closed and both values were seen. Writing emits both keys in a fixed order.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RequestTripsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequestTrips>() {

    /**
     * The position in this table is what selectName returns: 0 for "bike", 1 for "trips" and -1
     * for any other name.
     */
    private val options: Options = Options.of("bike", "trips")

    private val bikeAdapter: JsonAdapter<RequestBike> = moshi.adapter(
        RequestBike::class.java, emptySet(), "bike"
    )

    private val tripsAdapter: JsonAdapter<List<RequestTrip>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            RequestTrip::class.java
        ), emptySet(), "trips"
    )

    override fun fromJson(reader: JsonReader): RequestTrips {
        // The local bikeAdapter holds the parsed RequestBike and shadows the field of the same
        // name, so the adapter itself is reached through this.bikeAdapter.
        var bikeAdapter: RequestBike? = null
        var trips: List<RequestTrip>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    bikeAdapter =
                        this.bikeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "bike",
                            "bike",
                            reader
                        )
                }

                // A repeated key overwrites the earlier value, so the last occurrence wins.
                1 -> {
                    trips =
                        this.tripsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "trips",
                            "trips",
                            reader
                        )
                }

                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name and then its
                    // value are skipped, which lets unknown keys pass without failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in this order, so an object lacking both reports "bike" first.
        if (bikeAdapter == null) {
            throw Util.missingProperty("bike", "bike", reader)
        }
        return if (trips != null) {
            RequestTrips(bikeAdapter, trips)
        } else {
            throw Util.missingProperty("trips", "trips", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RequestTrips?) {
        value_?.let {
            writer.beginObject()
            writer.name("bike")
            this.bikeAdapter.toJson(writer, value_.bike)
            writer.name("trips")
            this.tripsAdapter.toJson(writer, value_.trips)
            writer.endObject()
        } ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RequestTrips)"
    }
}
