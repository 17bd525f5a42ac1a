package bike.cowboy.api.reponses

import Ej.E_2
import Ej.N_2
import Ej.r_2
import Ej.u_2
import Ej.w_2
import Gj.f_2
import yf.e_2

internal class NicknameResponseJsonAdapter(moshi: N_2) : r_2<NicknameResponse>() {
    /**
     * Indexes 0, 1 and 2 in fromJson follow this order, so reordering names without the branches
     * would put values in the wrong fields.
     */
    private val options: u_2 =
        u_2.a(
            "nicknames", "language", "color"
        )

    private val nicknamesAdapter: r_2<List<String>> = moshi.c(
        e_2.G(List::class.java, String::class.java), emptySet(), "nicknames"
    )

    /**
     * Shared by "language" and "color"; the "language" tag only labels the lookup.
     */
    private val stringAdapter: r_2<String> =
        moshi.c(String::class.java, emptySet(), "language")

    override fun fromJson(reader: w_2): NicknameResponse {
        var nicknames: List<String>? = null
        var language: String? = null
        var color: String? = null
        reader.l()
        while (reader.w()) {
            when (reader.k0(options)) {
                // An explicit null for any key throws immediately, naming both the property and
                // the JSON key.
                0 -> nicknames = nicknamesAdapter.fromJson(reader) ?: throw f_2.m(
                    "nicknames", "nicknames", reader
                )

                1 -> language = stringAdapter.fromJson(reader) ?: throw f_2.m(
                    "language", "language", reader
                )

                2 -> color = stringAdapter.fromJson(reader) ?: throw f_2.m(
                    "color", "color", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.B0()
                    reader.M0()
                }
            }
        }
        reader.o()
        // Any of the three keys left absent throws here, after every key has been read; a repeated
        // key keeps its last value.
        return NicknameResponse(
            nicknames = nicknames ?: throw f_2.g("nicknames", "nicknames", reader),
            language = language ?: throw f_2.g("language", "language", reader),
            color = color ?: throw f_2.g("color", "color", reader)
        )
    }

    override fun toJson(writer: E_2, value: NicknameResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.l()
        writer.y("nicknames")
        nicknamesAdapter.toJson(writer, value.nicknames)
        writer.y("language")
        stringAdapter.toJson(writer, value.language)
        writer.y("color")
        stringAdapter.toJson(writer, value.color)
        writer.s()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NicknameResponse)"
}
