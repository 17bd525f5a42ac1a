/*
 * Reads and writes ServiceRequestRequest as a JSON object with four required keys. Three adapters
 * come from the Moshi instance at construction: one for plain strings, used for both service_type
 * and address, one for a list of strings and one for Coordinates. fromJson fills one nullable
 * local per key while scanning the object. It then checks them in declaration order and throws for
 * the first missing one, and toJson writes the four keys in that same fixed order.
 */
package bike.cowboy.api.requests

import bike.cowboy.api.models.trips.Coordinates
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ServiceRequestRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceRequestRequest>() {

    /**
     * Option indexes 0 to 3 match the when branches in fromJson, so the order here must stay
     * aligned with them.
     */
    private val options: Options =
        Options.of("service_type", "accepted_slugs", "address", "coordinates")

    /**
     * No qualifier annotations are requested, so this one adapter serves every plain String
     * property, not only serviceType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "serviceType"
    )

    private val acceptedSlugsAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, String::class.java
        ), emptySet(), "acceptedSlugs"
    )

    private val coordinatesAdapter: JsonAdapter<Coordinates> = moshi.adapter(
        Coordinates::class.java, emptySet(), "coordinatesRequest"
    )

    override fun fromJson(reader: JsonReader): ServiceRequestRequest {
        // These locals, named after the adapters, hold parsed values; the this. prefix below is
        // what reaches the fields they shadow.
        var stringAdapter: String? = null
        var acceptedSlugsAdapter: List<String>? = null
        var address: String? = null
        var coordinatesAdapter: Coordinates? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    stringAdapter =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "serviceType",
                            "service_type",
                            reader
                        )
                }

                1 -> {
                    acceptedSlugsAdapter =
                        this.acceptedSlugsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "acceptedSlugs",
                            "accepted_slugs",
                            reader
                        )
                }

                // address reuses the string adapter; a JSON null here throws with both the Kotlin
                // name and the JSON key in the message.
                2 -> {
                    address =
                        this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "address",
                            "address",
                            reader
                        )
                }

                3 -> {
                    coordinatesAdapter =
                        this.coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "coordinatesRequest",
                            "coordinates",
                            reader
                        )
                }

                -1 -> {
                    // Unknown keys are skipped, name first and then value, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in this order, so with both address and coordinates absent the error names
        // address.
        if (stringAdapter == null) {
            throw Util.missingProperty("serviceType", "service_type", reader)
        }
        if (acceptedSlugsAdapter == null) {
            throw Util.missingProperty("acceptedSlugs", "accepted_slugs", reader)
        }
        if (address == null) {
            throw Util.missingProperty("address", "address", reader)
        }
        return if (coordinatesAdapter != null) {
            ServiceRequestRequest(
                stringAdapter, acceptedSlugsAdapter, address, coordinatesAdapter
            )
        } else {
            throw Util.missingProperty("coordinatesRequest", "coordinates", reader)
        }
    }

    /**
     * A null value throws instead of writing JSON null; callers that need nulls wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ServiceRequestRequest?) {
        value_?.let {
            writer.beginObject()
            writer.name("service_type")
            this.stringAdapter.toJson(writer, value_.serviceType)
            writer.name("accepted_slugs")
            this.acceptedSlugsAdapter.toJson(writer, value_.acceptedSlugs)
            writer.name("address")
            this.stringAdapter.toJson(writer, value_.address)
            writer.name("coordinates")
            this.coordinatesAdapter.toJson(writer, value_.coordinatesRequest)
            writer.endObject()
        } ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ServiceRequestRequest)"
    }
}
