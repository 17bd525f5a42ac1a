package bike.cowboy.api.models.cms

import Ej.E_2
import Ej.N_2
import Ej.r_2
import Ej.u_2
import Ej.w_2
import Gj.f_2
import ak.P_2

/**
 * Generated JSON adapter for [OpeningHoursColors].
 */
class OpeningHoursColorsJsonAdapter
(moshi: N_2) : r_2<OpeningHoursColors>() {

    /**
     * JSON keys read by [fromJson], in index order.
     */
    private val options: u_2 =
        u_2.a(
            "open",
            "closed",
            "closes_soon"
        )

    /**
     * [String] adapter.
     */
    private val stringAdapter: r_2<String> =
        moshi.c(
            String::class.java, P_2.b,
            "openColor"
        )

    // Reads one object. Keys may arrive in any order, a repeated key overwrites the earlier value,
    // and unknown keys are skipped.
    override fun fromJson(reader: w_2): OpeningHoursColors {
        reader.l()
        var openColor: String? = null
        var closedColor: String? = null
        var closesSoonColor: String? = null
        while (reader.w()) {
            // The returned index is the key's position in options, so reordering that list changes
            // which property each branch fills.
            when (reader.k0(options)) {
                -1 -> {
                    // Unknown key: skip its name and value.
                    reader.B0()
                    reader.M0()
                }
                // If a key is present with a null value, this throws at once rather than treating
                // the key as absent.
                0 -> openColor = stringAdapter.fromJson(reader)
                    ?: throw f_2.m(
                        "openColor",
                        "open",
                        reader
                    )
                1 -> closedColor = stringAdapter.fromJson(reader)
                    ?: throw f_2.m(
                        "closedColor",
                        "closed",
                        reader
                    )
                2 -> closesSoonColor = stringAdapter.fromJson(reader)
                    ?: throw f_2.m(
                        "closesSoonColor",
                        "closes_soon",
                        reader
                    )
            }
        }
        // A property still null after the object ends means its key never appeared. Each throw
        // names both the property and the JSON key.
        reader.o()
        return OpeningHoursColors(
            openColor = openColor
                ?: throw f_2.g(
                    "openColor",
                    "open",
                    reader
                ),
            closedColor = closedColor
                ?: throw f_2.g(
                    "closedColor",
                    "closed",
                    reader
                ),
            closesSoonColor = closesSoonColor
                ?: throw f_2.g(
                    "closesSoonColor",
                    "closes_soon",
                    reader
                )
        )
    }

    override fun toJson(
        writer: E_2,
        value_: OpeningHoursColors?
    ) {
        // Null values are rejected. Writing a nullable value needs the wrapping the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written, in the same order as options.
        writer.l()
        writer.y("open")
        stringAdapter.toJson(
            writer, value_.openColor
        )
        writer.y("closed")
        stringAdapter.toJson(
            writer, value_.closedColor
        )
        writer.y("closes_soon")
        stringAdapter.toJson(
            writer, value_.closesSoonColor
        )
        writer.s()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(OpeningHoursColors)"
}
