/*
 * Converts Place to and from a JSON object in which only "place_id" must hold a non-null string.
 * fromJson loops over the object's keys, matching each against the options table by index and
 * storing its value in a local. Unknown keys are skipped, and the other eleven keys are optional,
 * so an absent key leaves null. After endObject, a missing place_id throws. toJson writes all
 * twelve keys in a fixed order through five adapters taken from the given Moshi at construction.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class PlaceJsonAdapter(moshi: Moshi) : JsonAdapter<Place>() {
    /**
     * The index in this list equals the branch number in fromJson; for example "latitude" is 8 and
     * fills latitude.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "place_id",
        "type",
        "user_label",
        "distance",
        "name",
        "address",
        "full_address",
        "latitude",
        "longitude",
        "last_navigated_at",
        "street_number"
    )
    /**
     * Uses the boxed Integer type, so a JSON null comes back as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "placeId")
    /**
     * Same String type as stringAdapter; only the declared nullability differs, and the null check
     * for place_id is done in fromJson instead.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Shared by distance, latitude and longitude, each read as a boxed Double.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "distanceInMeters")
    /**
     * The lookup needs a ZonedDateTime adapter registered on the passed Moshi; Moshi.adapter
     * throws at construction if there is none.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "lastNavigatedAt")

    override fun toString(): String =
        buildString(27) { append("GeneratedJsonAdapter(Place)") }

    override fun fromJson(reader: JsonReader): Place {
        // The locals start null; for optional fields, null means the key was absent or its adapter
        // returned null, and the resulting Place cannot tell these apart.
        var id: Int? = null
        var placeId: String? = null
        var type: String? = null
        var userLabel: String? = null
        var distanceInMeters: Double? = null
        var name: String? = null
        var address: String? = null
        var fullAddress: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var lastNavigatedAt: ZonedDateTime? = null
        var streetNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // A repeated key overwrites the earlier value, here and in every branch.
                    id = nullableIntAdapter.fromJson(reader)
                    continue
                }
                1 -> {
                    // A place_id given as JSON null fails here at once, unlike the other keys.
                    placeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeId", "place_id", reader)
                    continue
                }
                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    continue
                }
                3 -> {
                    userLabel = nullableStringAdapter.fromJson(reader)
                    continue
                }
                4 -> {
                    distanceInMeters = nullableDoubleAdapter.fromJson(reader)
                    continue
                }
                5 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    continue
                }
                6 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    continue
                }
                7 -> {
                    fullAddress = nullableStringAdapter.fromJson(reader)
                    continue
                }
                8 -> {
                    latitude = nullableDoubleAdapter.fromJson(reader)
                    continue
                }
                9 -> {
                    longitude = nullableDoubleAdapter.fromJson(reader)
                    continue
                }
                10 -> {
                    lastNavigatedAt = nullableZonedDateTimeAdapter.fromJson(reader)
                    continue
                }
                11 -> {
                    streetNumber = nullableStringAdapter.fromJson(reader)
                    continue
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed; for example {"id":3} ends with placeId
        // null and throws missingProperty below.
        if (placeId != null) {
            return Place(
                id = id,
                placeId = placeId,
                type = type,
                userLabel = userLabel,
                distanceInMeters = distanceInMeters,
                name = name,
                address = address,
                fullAddress = fullAddress,
                latitude = latitude,
                longitude = longitude,
                lastNavigatedAt = lastNavigatedAt,
                streetNumber = streetNumber
            )
        }
        throw Util.missingProperty("placeId", "place_id", reader)
    }

    override fun toJson(writer: JsonWriter, value_: Place?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // When the writer is not set to serialize nulls, JsonWriter drops name-value pairs whose
        // value is null, so optional null fields may be absent from the output.
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("place_id")
        stringAdapter.toJson(writer, value_.placeId)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("user_label")
        nullableStringAdapter.toJson(writer, value_.userLabel)
        writer.name("distance")
        nullableDoubleAdapter.toJson(writer, value_.distanceInMeters)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("full_address")
        nullableStringAdapter.toJson(writer, value_.fullAddress)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("last_navigated_at")
        nullableZonedDateTimeAdapter.toJson(writer, value_.lastNavigatedAt)
        writer.name("street_number")
        nullableStringAdapter.toJson(writer, value_.streetNumber)
        writer.endObject()
    }
}
