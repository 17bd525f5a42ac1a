/*
 * Maps NearestTechnicians to and from a JSON object holding "coordinates" and "technicians".
 * fromJson reads both keys in any order. It rejects a null for either key at once and a missing
 * key after the object closes. toJson writes the keys in options order, and Technician elements go
 * through whatever adapter Moshi supplies for that type.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.trips.Coordinates

class NearestTechniciansJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NearestTechnicians>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "coordinates",
        "technicians",
    )

    private val coordinatesAdapter: JsonAdapter<Coordinates> = moshi.adapter(
        Coordinates::class.java,
        emptySet(),
        "coordinates"
    )
    /**
     * Types.newParameterizedType builds the runtime type List<Technician> so Moshi can return a
     * list adapter. A plain List class would lose the element type.
     */
    private val listOfTechnicianAdapter: JsonAdapter<List<Technician>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Technician::class.java,
        ),
        emptySet(),
        "technicians"
    )

    public override fun fromJson(reader: JsonReader): NearestTechnicians {
        var coordinates: Coordinates? = null
        var technicians: List<Technician>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coordinates = coordinatesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
                // An empty array [] is accepted as an empty list; only a JSON null is rejected.
                1 -> technicians = listOfTechnicianAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("technicians", "technicians", reader)
                -1 -> {
                    // Extra keys are skipped whole, including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NearestTechnicians(
            coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
            technicians = technicians ?: throw Util.missingProperty("technicians", "technicians", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: NearestTechnicians?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value_.coordinates)
        writer.name("technicians")
        listOfTechnicianAdapter.toJson(writer, value_.technicians)
        writer.endObject()
    }

    /**
     * The capacity matches the result exactly: 21 + 18 + 1 = 40 characters.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NearestTechnicians").append(')')
    }
}
