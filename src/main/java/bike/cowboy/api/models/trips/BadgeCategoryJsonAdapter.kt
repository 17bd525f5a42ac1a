package bike.cowboy.api.models.trips

import Ej.E_2
import Ej.N_2
import Ej.r_2
import Ej.u_2
import Ej.w_2

import Gj.f_2

import ak.P_2

import yf.e_2

class BadgeCategoryJsonAdapter(moshi: N_2) : r_2<BadgeCategory>() {
    private val options: u_2 = u_2.a("title", "subtitle", "badges")
    private val stringAdapter: r_2<String> = moshi.c(String::class.java, P_2.b, "title")
    private val nullableStringAdapter: r_2<String?> = moshi.c(String::class.java, P_2.b, "subtitle")
    private val listOfBadgeAdapter: r_2<List<Badge>> =
        moshi.c(e_2.G(List::class.java, Badge::class.java), P_2.b, "badges")

    /**
     * A null value throws here instead of writing JSON null.
     */
    override fun toJson(writer: E_2, value: BadgeCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.l()
        writer.y("title")
        stringAdapter.toJson(writer, value.title)
        writer.y("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.y("badges")
        listOfBadgeAdapter.toJson(writer, value.badges)
        writer.s()
    }

    override fun fromJson(reader: w_2): BadgeCategory {
        reader.l()
        var title: String? = null
        var subtitle: String? = null
        var badges: List<Badge>? = null
        while (reader.w()) {
            // Branch numbers are indexes into options, so reordering that list must reorder these
            // branches.
            when (reader.k0(options)) {
                -1 -> {
                    reader.B0()
                    reader.M0()
                }
                0 -> {
                    // An explicit null title fails at once; a missing title fails only after the
                    // object ends.
                    title = stringAdapter.fromJson(reader) ?: throw f_2.m("title", "title", reader)
                }
                1 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    badges = listOfBadgeAdapter.fromJson(reader) ?: throw f_2.m("badges", "badges", reader)
                }
            }
        }
        reader.o()
        // A repeated key keeps the last value read.
        return BadgeCategory(
            title = title ?: throw f_2.g("title", "title", reader),
            subtitle = subtitle,
            badges = badges ?: throw f_2.g("badges", "badges", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(${BadgeCategory::class.java.simpleName})"
}
