/*
 * Reads and writes Location JSON objects through four delegate adapters, one per property.
 * fromJson gathers values by key into locals and builds Location once the object ends. coordinates
 * and address must be present and non-null, while service_center_name and opening_hours default to
 * null. toJson writes all four keys in the order of options.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.trips.Coordinates

class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
    /**
     * This order must match the when branches in fromJson, from index 0 for coordinates to 3 for
     * opening_hours.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "coordinates",
        "address",
        "service_center_name",
        "opening_hours",
    )
    private val coordinatesAdapter: JsonAdapter<Coordinates> =
        moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "address"
    )
    /**
     * A separate nullable adapter lets a JSON null for service_center_name become null instead of
     * an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "serviceCenterName"
    )
    private val nullableOpeningHoursAdapter: JsonAdapter<OpeningHours?> = moshi.adapter(
        OpeningHours::class.java,
        emptySet(),
        "openingHours"
    )

    /**
     * For example, {"coordinates": ..., "address": "X"} gives null serviceCenterName and
     * openingHours. Dropping "address" instead throws missingProperty.
     */
    public override fun fromJson(reader: JsonReader): Location {
        var coordinates: Coordinates? = null
        var address: String? = null
        var serviceCenterName: String? = null
        var openingHours: OpeningHours? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coordinates = coordinatesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
                1 -> address = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("address", "address", reader)
                // There is no null check here, so a JSON null and a missing key both leave this
                // value null.
                2 -> serviceCenterName = nullableStringAdapter.fromJson(reader)
                3 -> openingHours = nullableOpeningHoursAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed, name first and then value, and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Location(
            coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader),
            serviceCenterName = serviceCenterName,
            openingHours = openingHours,
        )
    }

    /**
     * Every key name is written here. What a null optional value produces is left to the writer
     * and the nullable adapters.
     */
    public override fun toJson(writer: JsonWriter, value_: Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value_.coordinates)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("service_center_name")
        nullableStringAdapter.toJson(writer, value_.serviceCenterName)
        writer.name("opening_hours")
        nullableOpeningHoursAdapter.toJson(writer, value_.openingHours)
        writer.endObject()
    }

    /**
     * The capacity of 30 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 8 for
     * "Location" and 1 for ")".
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Location").append(')')
    }
}
