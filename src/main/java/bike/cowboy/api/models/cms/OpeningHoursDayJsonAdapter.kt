/*
 * Converts OpeningHoursDay to and from a JSON object with seven keys, of which opening_periods is
 * the only optional one. fromJson reads keys in any order, storing each value in a nullable local
 * and skipping unknown keys, then checks after the closing brace that the six required fields were
 * seen. toJson writes all seven keys in the order of options. The int, boolean, string and
 * nested-list adapters are looked up once per adapter instance; the boolean adapter serves all
 * three flags and the string adapter both day names.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

/**
 * Generated JSON adapter for [OpeningHoursDay].
 */
class OpeningHoursDayJsonAdapter(moshi: Moshi) :
    JsonAdapter<OpeningHoursDay>() {

    /**
     * JSON keys read by [fromJson], in index order.
     */
    private val options: Options =
        Options.of(
            "day_number", "current_day",
            "open_this_day", "open_all_day", "translated_day_name",
            "translated_day_abbr", "opening_periods",
        )

    /**
     * [Int] adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "dayNumber"
        )

    /**
     * [Boolean] adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "isCurrentDay"
        )

    /**
     * [String] adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            "translatedDayName"
        )

    /**
     * Nullable [List] of [List] of [String] type adapter.
     */
    private val nullableListOfListOfStringAdapter: JsonAdapter<List<List<String>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(
                    List::class.java, String::class.java
                )
            ),
            emptySet(),
            "openingPeriods"
        )

    /**
     * Returns a complete object or throws; for
     * {"day_number":2,"current_day":false,"open_this_day":true,"open_all_day":false,"translated_day_name":"x","translated_day_abbr":"y"}
     * the result has openingPeriods null because that key never appeared.
     */
    override fun fromJson(reader: JsonReader): OpeningHoursDay {
        reader.beginObject()
        // Locals start as null so that the final step can tell a key that was never read apart
        // from one that was.
        var dayNumber: Int? = null
        var isCurrentDay: Boolean? = null
        var isOpenThisDay: Boolean? = null
        var isOpenAllDay: Boolean? = null
        var translatedDayName: String? = null
        var translatedDayShort: String? = null
        var openingPeriods: List<List<String>>? = null
        while (reader.hasNext()) {
            // The indices 0 to 6 follow the order of Options.of, so adding or reordering a key
            // means changing both; when a key repeats, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null result from the adapter for any required field throws unexpectedNull with
                // both the Kotlin and JSON names, without waiting for the missing-property check.
                0 -> dayNumber = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "dayNumber",
                        "day_number",
                        reader
                    )
                1 -> isCurrentDay = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isCurrentDay",
                        "current_day",
                        reader
                    )
                // This branch uses a block body but behaves the same as the single-expression
                // branches around it.
                2 -> {
                    isOpenThisDay = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isOpenThisDay",
                            "open_this_day",
                            reader
                        )
                }
                3 -> isOpenAllDay = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isOpenAllDay",
                        "open_all_day",
                        reader
                    )
                4 -> translatedDayName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "translatedDayName",
                        "translated_day_name",
                        reader
                    )
                5 -> translatedDayShort = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "translatedDayShort",
                        "translated_day_abbr",
                        reader
                    )
                // No null check here: a JSON null and an absent key both leave openingPeriods
                // null, which the constructor accepts.
                6 -> openingPeriods = nullableListOfListOfStringAdapter.fromJson(reader)
            }
        }
        // endObject runs before any missing-property check, so an error for a missing key is
        // raised only after the whole object has been consumed.
        reader.endObject()
        // Each required field throws missingProperty if its key never appeared, checked in
        // constructor-parameter order, so the first missing field in that order is the one
        // reported.
        return OpeningHoursDay(
            dayNumber = dayNumber ?: throw Util.missingProperty(
                "dayNumber",
                "day_number",
                reader
            ),
            isCurrentDay = isCurrentDay
                ?: throw Util.missingProperty(
                    "isCurrentDay",
                    "current_day",
                    reader
                ),
            isOpenThisDay = isOpenThisDay
                ?: throw Util.missingProperty(
                    "isOpenThisDay",
                    "open_this_day",
                    reader
                ),
            isOpenAllDay = isOpenAllDay ?: throw Util.missingProperty(
                "isOpenAllDay",
                "open_all_day",
                reader
            ),
            translatedDayName = translatedDayName
                ?: throw Util.missingProperty(
                    "translatedDayName",
                    "translated_day_name",
                    reader
                ),
            translatedDayShort = translatedDayShort
                ?: throw Util.missingProperty(
                    "translatedDayShort",
                    "translated_day_abbr",
                    reader
                ), openingPeriods = openingPeriods
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OpeningHoursDay?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including opening_periods when it is null; that null is passed
        // to the nullable list adapter.
        writer.beginObject()
        writer.name("day_number")
        intAdapter.toJson(writer, value_.dayNumber)
        writer.name("current_day")
        booleanAdapter.toJson(
            writer, value_.isCurrentDay
        )
        writer.name("open_this_day")
        booleanAdapter.toJson(
            writer, value_.isOpenThisDay
        )
        writer.name("open_all_day")
        booleanAdapter.toJson(
            writer, value_.isOpenAllDay
        )
        writer.name("translated_day_name")
        stringAdapter.toJson(
            writer, value_.translatedDayName
        )
        writer.name("translated_day_abbr")
        stringAdapter.toJson(
            writer, value_.translatedDayShort
        )
        writer.name("opening_periods")
        nullableListOfListOfStringAdapter.toJson(
            writer, value_.openingPeriods
        )
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(OpeningHoursDay)"
}
