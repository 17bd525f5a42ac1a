package bike.cowboy.api.models.cms

import Ej.E_2
import Ej.N_2
import Ej.r_2
import Ej.u_2
import Ej.w_2
import Gj.f_2
import ak.P_2
import yf.e_2

/**
 * Generated JSON adapter for [OpeningHoursDay].
 */
class OpeningHoursDayJsonAdapter(moshi: N_2) :
    r_2<OpeningHoursDay>() {

    /**
     * JSON keys read by [fromJson], in index order.
     */
    private val options: u_2 =
        u_2.a(
            "day_number", "current_day",
            "open_this_day", "open_all_day", "translated_day_name",
            "translated_day_abbr", "opening_periods",
        )

    /**
     * [Int] adapter.
     */
    private val intAdapter: r_2<Int> =
        moshi.c(
            Int::class.javaPrimitiveType!!,
            P_2.b,
            "dayNumber"
        )

    /**
     * [Boolean] adapter.
     */
    private val booleanAdapter: r_2<Boolean> =
        moshi.c(
            Boolean::class.javaPrimitiveType!!,
            P_2.b,
            "isCurrentDay"
        )

    /**
     * [String] adapter.
     */
    private val stringAdapter: r_2<String> =
        moshi.c(
            String::class.java, P_2.b,
            "translatedDayName"
        )

    /**
     * Nullable [List] of [List] of [String] type adapter.
     */
    private val nullableListOfListOfStringAdapter: r_2<List<List<String>>?> =
        moshi.c(
            e_2.G(
                List::class.java,
                e_2.G(
                    List::class.java, String::class.java
                )
            ),
            P_2.b,
            "openingPeriods"
        )

    /**
     * Reads one object. Unknown keys are skipped, a repeated key overwrites the earlier value, and
     * a required key that is null or missing throws.
     */
    override fun fromJson(reader: w_2): OpeningHoursDay {
        reader.l()
        // Boxed nullable locals let a missing key be told apart from a real zero or false.
        var dayNumber: Int? = null
        var isCurrentDay: Boolean? = null
        var isOpenThisDay: Boolean? = null
        var isOpenAllDay: Boolean? = null
        var translatedDayName: String? = null
        var translatedDayShort: String? = null
        // This stays null when its key is absent, and also when the key is sent as null.
        var openingPeriods: List<List<String>>? = null
        while (reader.w()) {
            // Branch indices follow the order of options. Inserting a key there shifts every later
            // branch.
            when (reader.k0(options)) {
                -1 -> {
                    // Unknown key: skip its name and value.
                    reader.B0()
                    reader.M0()
                }
                // No range check is made, so any integer the reader accepts is kept as dayNumber.
                0 -> dayNumber = intAdapter.fromJson(reader)
                    ?: throw f_2.m(
                        "dayNumber",
                        "day_number",
                        reader
                    )
                1 -> isCurrentDay = booleanAdapter.fromJson(reader)
                    ?: throw f_2.m(
                        "isCurrentDay",
                        "current_day",
                        reader
                    )
                2 -> {
                    isOpenThisDay = booleanAdapter.fromJson(reader)
                        ?: throw f_2.m(
                            "isOpenThisDay",
                            "open_this_day",
                            reader
                        )
                }
                3 -> isOpenAllDay = booleanAdapter.fromJson(reader)
                    ?: throw f_2.m(
                        "isOpenAllDay",
                        "open_all_day",
                        reader
                    )
                4 -> translatedDayName = stringAdapter.fromJson(reader)
                    ?: throw f_2.m(
                        "translatedDayName",
                        "translated_day_name",
                        reader
                    )
                5 -> translatedDayShort = stringAdapter.fromJson(reader)
                    ?: throw f_2.m(
                        "translatedDayShort",
                        "translated_day_abbr",
                        reader
                    )
                // There is no null check here. An explicit null and an absent key both leave null,
                // and they cannot be told apart afterwards.
                6 -> openingPeriods = nullableListOfListOfStringAdapter.fromJson(reader)
            }
        }
        reader.o()
        // Any required value still null here was never sent. The matching throw names both the
        // property and its JSON key.
        return OpeningHoursDay(
            dayNumber = dayNumber ?: throw f_2.g(
                "dayNumber",
                "day_number",
                reader
            ),
            isCurrentDay = isCurrentDay
                ?: throw f_2.g(
                    "isCurrentDay",
                    "current_day",
                    reader
                ),
            isOpenThisDay = isOpenThisDay
                ?: throw f_2.g(
                    "isOpenThisDay",
                    "open_this_day",
                    reader
                ),
            isOpenAllDay = isOpenAllDay ?: throw f_2.g(
                "isOpenAllDay",
                "open_all_day",
                reader
            ),
            translatedDayName = translatedDayName
                ?: throw f_2.g(
                    "translatedDayName",
                    "translated_day_name",
                    reader
                ),
            translatedDayShort = translatedDayShort
                ?: throw f_2.g(
                    "translatedDayShort",
                    "translated_day_abbr",
                    reader
                ), openingPeriods = openingPeriods
        )
    }

    override fun toJson(
        writer: E_2,
        value_: OpeningHoursDay?
    ) {
        // Null values are rejected. Writing a nullable value needs the wrapping the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are always written, in the same order as options.
        writer.l()
        writer.y("day_number")
        intAdapter.toJson(writer, value_.dayNumber)
        writer.y("current_day")
        booleanAdapter.toJson(
            writer, value_.isCurrentDay
        )
        writer.y("open_this_day")
        booleanAdapter.toJson(
            writer, value_.isOpenThisDay
        )
        writer.y("open_all_day")
        booleanAdapter.toJson(
            writer, value_.isOpenAllDay
        )
        writer.y("translated_day_name")
        stringAdapter.toJson(
            writer, value_.translatedDayName
        )
        writer.y("translated_day_abbr")
        stringAdapter.toJson(
            writer, value_.translatedDayShort
        )
        // The key is written even when openingPeriods is null.
        writer.y("opening_periods")
        nullableListOfListOfStringAdapter.toJson(
            writer, value_.openingPeriods
        )
        writer.s()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(OpeningHoursDay)"
}
