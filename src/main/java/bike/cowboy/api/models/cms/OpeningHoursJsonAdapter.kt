/*
 * Converts OpeningHours to and from a JSON object with snake_case keys, handing each value to a
 * nested Moshi adapter resolved once in the constructor. Reading collects values into nullable
 * locals in any key order and skips unknown keys. It builds the object only after the closing
 * brace, so an absent key fails with a missing-property error and an explicit JSON null fails at
 * once with an unexpected-null error. Writing emits all six keys in a fixed order, and a null
 * OpeningHours is rejected unless the adapter is wrapped with nullSafe().
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import com.squareup.moshi.Types

class OpeningHoursJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OpeningHours>() {
    /**
     * Key table matched by selectName in fromJson: each name's position is its when-branch index,
     * so reordering or inserting a name here needs the same change in those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("open_all_time",
        "open_now",
        "closes_soon",
        "translated_opening_status",
        "colors",
        "days")

    /**
     * One adapter instance serves all three boolean flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isOpenAllTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "translatedOpeningStatus")

    private val openingHoursColorsAdapter: JsonAdapter<OpeningHoursColors> =
        moshi.adapter(OpeningHoursColors::class.java, emptySet(), "colors")

    /**
     * Requested as a parameterized list type so each element is decoded with the OpeningHoursDay
     * adapter, while the result is exposed as a read-only List.
     */
    private val listOfOpeningHoursDayAdapter: JsonAdapter<List<OpeningHoursDay>> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java,
                OpeningHoursDay::class.java), emptySet(), "days"
        )

    override fun toJson(writer: JsonWriter, value_: OpeningHours?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("open_all_time")
        booleanAdapter.toJson(writer, value_.isOpenAllTime)

        writer.name("open_now")
        booleanAdapter.toJson(writer, value_.isOpenNow)

        writer.name("closes_soon")
        booleanAdapter.toJson(writer, value_.isClosingSoon)

        writer.name("translated_opening_status")
        stringAdapter.toJson(writer, value_.translatedOpeningStatus)

        writer.name("colors")
        openingHoursColorsAdapter.toJson(writer, value_.colors)

        writer.name("days")
        listOfOpeningHoursDayAdapter.toJson(writer, value_.days)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): OpeningHours {
        var isOpenAllTime: Boolean? = null
        var isOpenNow: Boolean? = null
        var isClosingSoon: Boolean? = null
        var translatedOpeningStatus: String? = null
        var colors: OpeningHoursColors? = null
        var days: List<OpeningHoursDay>? = null

        reader.beginObject()

        // Keys may arrive in any order, and a repeated key overwrites the earlier value, so the
        // last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here raises an error naming both the Kotlin property and the
                    // JSON key instead of leaving the local unset.
                    isOpenAllTime = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isOpenAllTime", "open_all_time", reader
                    )
                }
                1 -> {
                    isOpenNow =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isOpenNow",
                            "open_now", reader)
                }
                2 -> {
                    isClosingSoon = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isClosingSoon", "closes_soon", reader
                    )
                }
                3 -> {
                    translatedOpeningStatus =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "translatedOpeningStatus", "translated_opening_status", reader
                        )
                }
                4 -> {
                    colors =
                        openingHoursColorsAdapter.fromJson(reader) ?: throw unexpectedNull("colors",
                            "colors", reader)
                }
                5 -> {
                    days = listOfOpeningHoursDayAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "days", "days", reader
                    )
                }
            }
        }

        reader.endObject()

        // A local still null here means its key never appeared; arguments are checked left to
        // right, so the first missing one in constructor order raises the error, e.g. a body with
        // only "open_now" fails on isOpenAllTime.
        return OpeningHours(isOpenAllTime ?: throw missingProperty("isOpenAllTime", "open_all_time",
            reader), isOpenNow ?: throw missingProperty("isOpenNow", "open_now", reader),
            isClosingSoon ?: throw missingProperty("isClosingSoon", "closes_soon", reader),
            translatedOpeningStatus ?: throw missingProperty("translatedOpeningStatus",
                "translated_opening_status", reader), colors ?: throw missingProperty("colors",
                "colors", reader), days ?: throw missingProperty("days", "days", reader))
    }

    /**
     * Capacity 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for the type name, 1 for
     * ')'.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("OpeningHours").append(')')
    }
}
