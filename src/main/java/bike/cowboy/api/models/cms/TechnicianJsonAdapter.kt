/*
 * Converts Technician to and from a JSON object with ten snake_case keys. The constructor fetches
 * one adapter per value type from Moshi, and fields of the same type share it. Both timestamps use
 * one adapter, the three nullable strings share another, and first name and bio use a non-null
 * string adapter. fromJson gathers values by option index in any key order, then checks each
 * required field after the object is closed. toJson writes all ten keys in the same order as
 * options.
 */
package bike.cowboy.api.models.cms

import bike.cowboy.api.models.trips.Coordinates
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class TechnicianJsonAdapter(moshi: Moshi) : JsonAdapter<Technician>() {
    /**
     * Positions 0 to 9 of this list are the branch numbers in fromJson's when, so inserting a name
     * shifts every later index.
     */
    private val options: Options = Options.of("id", "created_at", "updated_at", "city",
            "coordinates", "first_name", "picture_url", "avatar_url", "bio", "rating")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")
    /**
     * This is requested the same way as stringAdapter; fromJson, not the adapter, decides which
     * string fields may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "city")
    /**
     * This is declared nullable, so the non-null rule for coordinates is enforced by the throw in
     * fromJson.
     */
    private val coordinatesAdapter: JsonAdapter<Coordinates?> = moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")
    /**
     * javaPrimitiveType gives the primitive double class here, so the !! does not fail.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "rating")

    /**
     * The capacity 32 equals the built text's length: 20 + 1 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter").append('(').append("Technician").append(')')
    }

    override fun fromJson(reader: JsonReader): Technician {
        // Every local starts null, so the checks after the loop can tell a missing key from a
        // present one.
        var id: Int? = null
        var createdAt: ZonedDateTime? = null
        var updatedAt: ZonedDateTime? = null
        var city: String? = null
        var coordinates: Coordinates? = null
        var firstName: String? = null
        var pictureUrl: String? = null
        var avatarUrl: String? = null
        var bio: String? = null
        var rating: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // Both timestamps are parsed by the same zonedDateTimeAdapter, so they follow
                    // the same format rules.
                    createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                }
                2 -> {
                    updatedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                }
                3 -> {
                    // city accepts JSON null and also stays null when the key is absent.
                    city = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    // A JSON null for coordinates throws at once with the reader's current path.
                    coordinates = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
                }
                5 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "first_name", reader)
                }
                6 -> {
                    // pictureUrl and avatarUrl, like city, pass through as null when null or
                    // missing.
                    pictureUrl = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    avatarUrl = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    bio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bio", "bio", reader)
                }
                9 -> {
                    // rating is read as a double, so a JSON integer such as 4 becomes 4.0.
                    rating = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips a nested value whole, so unknown keys of any shape are
                    // ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in field order, so when several keys are missing, the error names the first
        // one absent. For example, an object with only id and bio fails at created_at.
        val idSafe = id ?: throw Util.missingProperty("id", "id", reader)
        val createdAtSafe = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
        val updatedAtSafe = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
        val coordinatesSafe = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader)
        val firstNameSafe = firstName ?: throw Util.missingProperty("firstName", "first_name", reader)
        val bioSafe = bio ?: throw Util.missingProperty("bio", "bio", reader)
        val ratingSafe = rating ?: throw Util.missingProperty("rating", "rating", reader)
        // The nullable fields are passed through as read, and no check is made on them.
        return Technician(
            id = idSafe,
            createdAt = createdAtSafe,
            updatedAt = updatedAtSafe,
            city = city,
            coordinates = coordinatesSafe,
            firstName = firstNameSafe,
            pictureUrl = pictureUrl,
            avatarUrl = avatarUrl,
            bio = bioSafe,
            rating = ratingSafe
        )
    }

    override fun toJson(writer: JsonWriter, value_: Technician?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same fixed order as options, whatever order they had in the
        // input.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("created_at")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        zonedDateTimeAdapter.toJson(writer, value_.updatedAt)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("coordinates")
        // coordinatesAdapter is typed nullable but always gets a non-null value here, because the
        // Technician field is non-null.
        coordinatesAdapter.toJson(writer, value_.coordinates)
        writer.name("first_name")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("picture_url")
        nullableStringAdapter.toJson(writer, value_.pictureUrl)
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("bio")
        stringAdapter.toJson(writer, value_.bio)
        writer.name("rating")
        // rating goes through the primitive double adapter, as it did when read.
        doubleAdapter.toJson(writer, value_.rating)
        writer.endObject()
    }
}
