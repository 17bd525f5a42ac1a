/*
 * Converts ServiceCenter to and from JSON objects by hand. fromJson walks the object key by key,
 * matching each name against a fixed option list and storing values in local nullable variables.
 * It then builds the data class only after the closing brace, failing on any required field that
 * never appeared. toJson writes all eleven keys back in that same fixed order. Every delegate
 * adapter is obtained once from the Moshi instance passed to the constructor and reused on each
 * call.
 */
package bike.cowboy.api.models.cms

import bike.cowboy.api.models.trips.Coordinates
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceCenterJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceCenter>() {
    /**
     * The position of each key here is the index that selectName returns, so reordering this list
     * means renumbering every branch in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "access_notes",
        "certified_cowboy_reseller",
        "certified_repair_center",
        "phone_number",
        "booking_url",
        "website_url",
        "formatted_address",
        "city_name",
        "coordinates",
        "opening_periods"
    )

    /**
     * The last argument only names the field in Moshi's error messages, and this one adapter
     * serves the name field alone.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Same String adapter type as above, but reads whose result is null are stored as-is, covering
     * every optional text field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accessNotes")

    /**
     * Uses the primitive boolean type and is shared by both certification flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isCertifiedReseller")

    private val coordinatesAdapter: JsonAdapter<Coordinates> =
        moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

    private val openingHoursAdapter: JsonAdapter<OpeningHours> =
        moshi.adapter(OpeningHours::class.java, emptySet(), "openingPeriods")

    /**
     * Reading is two-phase: values are collected while scanning and validated afterwards, so a
     * JSON null and a missing key raise different errors.
     */
    override fun fromJson(reader: JsonReader): ServiceCenter? {
        reader.beginObject()

        // All locals start as null, meaning "not seen yet", until their key is read.
        var name: String? = null
        var accessNotes: String? = null
        var isCertifiedReseller: Boolean? = null
        var isCertifiedRepairCenter: Boolean? = null
        var phoneNumber: String? = null
        var bookingUrl: String? = null
        var websiteUrl: String? = null
        var formattedAddress: String? = null
        var city: String? = null
        var coordinates: Coordinates? = null
        var openingPeriods: OpeningHours? = null

        while (reader.hasNext()) {
            // A repeated key simply overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // A required field that reads as null fails immediately with unexpectedNull,
                // naming both the Kotlin property and the JSON key.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // Optional fields accept null and leave the value null when absent, with no error
                // either way.
                1 -> accessNotes = nullableStringAdapter.fromJson(reader)
                2 -> isCertifiedReseller = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isCertifiedReseller", "certified_cowboy_reseller", reader)
                3 -> isCertifiedRepairCenter = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isCertifiedRepairCenter", "certified_repair_center", reader)
                4 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                5 -> bookingUrl = nullableStringAdapter.fromJson(reader)
                6 -> websiteUrl = nullableStringAdapter.fromJson(reader)
                7 -> formattedAddress = nullableStringAdapter.fromJson(reader)
                8 -> city = nullableStringAdapter.fromJson(reader)
                // Coordinates and opening periods are parsed by their own adapters and, like the
                // flags, reject a null result.
                9 -> coordinates = coordinatesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
                10 -> openingPeriods = openingHoursAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("openingPeriods", "opening_periods", reader)
                -1 -> {
                    // Unknown key: skip both the name and its value
                    reader.skipName()
                    // Skipping keeps unknown keys from the server from breaking parsing.
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace before validation, so a missing required field is reported
        // only after the whole object has been read.
        reader.endObject()

        // Each required local still null here was never present in the JSON, which raises
        // missingProperty instead.
        return ServiceCenter(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            accessNotes = accessNotes,
            isCertifiedReseller = isCertifiedReseller
                ?: throw Util.missingProperty("isCertifiedReseller", "certified_cowboy_reseller", reader),
            isCertifiedRepairCenter = isCertifiedRepairCenter
                ?: throw Util.missingProperty("isCertifiedRepairCenter", "certified_repair_center", reader),
            phoneNumber = phoneNumber,
            bookingUrl = bookingUrl,
            websiteUrl = websiteUrl,
            formattedAddress = formattedAddress,
            city = city,
            coordinates = coordinates
                ?: throw Util.missingProperty("coordinates", "coordinates", reader),
            openingPeriods = openingPeriods
                ?: throw Util.missingProperty("openingPeriods", "opening_periods", reader)
        )
    }

    /**
     * Each key is written even when its value is null; whether the writer emits null or drops the
     * pair depends on its serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ServiceCenter?) {
        // The adapter does not accept null itself; callers who need that wrap it with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("access_notes")
        nullableStringAdapter.toJson(writer, value.accessNotes)
        writer.name("certified_cowboy_reseller")
        booleanAdapter.toJson(writer, value.isCertifiedReseller)
        writer.name("certified_repair_center")
        booleanAdapter.toJson(writer, value.isCertifiedRepairCenter)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.name("booking_url")
        nullableStringAdapter.toJson(writer, value.bookingUrl)
        writer.name("website_url")
        nullableStringAdapter.toJson(writer, value.websiteUrl)
        writer.name("formatted_address")
        nullableStringAdapter.toJson(writer, value.formattedAddress)
        writer.name("city_name")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value.coordinates)
        writer.name("opening_periods")
        openingHoursAdapter.toJson(writer, value.openingPeriods)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 35 is exactly the result length: 21 characters for
        // "GeneratedJsonAdapter(", 13 for "ServiceCenter" and 1 for ")".
        return buildString(35) {
            append("GeneratedJsonAdapter(")
            append("ServiceCenter")
            append(")")
        }
    }
}
