package bike.cowboy.api.reponses

import Ej.E_2
import Ej.N_2
import Ej.r_2
import Ej.u_2
import Ej.w_2
import Gj.f_2
import bike.cowboy.api.models.Place
import yf.e_2

internal class PlacesResponseJsonAdapter(moshi: N_2) : r_2<PlacesResponse>() {
    private val options: u_2 = u_2.a(
        "home",
        "work",
        "saved",
        "history",
    )

    /**
     * The element type is nullable, so home and work accept JSON null without throwing.
     */
    private val placeAdapter: r_2<Place?> = moshi.c(Place::class.java, emptySet(), "home")

    /**
     * Shared by "saved" and "history", whose list elements are typed as non-null Place.
     */
    private val placeListAdapter: r_2<List<Place>> = moshi.c(
        e_2.G(List::class.java, Place::class.java),
        emptySet(),
        "savedList"
    )


    override fun fromJson(reader: w_2): PlacesResponse {
        var home: Place? = null
        var work: Place? = null
        var savedList: List<Place>? = null
        var historyList: List<Place>? = null
        reader.l()
        while (reader.w()) {
            when (reader.k0(options)) {
                // There is no null check, so a null value and a missing key both leave home null.
                0 -> home = placeAdapter.fromJson(reader)
                1 -> work = placeAdapter.fromJson(reader)
                2 -> savedList = placeListAdapter.fromJson(reader)
                    ?: throw f_2.m("savedList", "saved", reader)

                3 -> historyList = placeListAdapter.fromJson(reader)
                    ?: throw f_2.m("historyList", "history", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.B0()
                    reader.M0()
                }
            }
        }
        reader.o()
        // home and work pass through unchecked; only the two lists are enforced.
        return PlacesResponse(
            home,
            work,
            savedList = savedList ?: throw f_2.g("savedList", "saved", reader),
            historyList = historyList ?: throw f_2.g("historyList", "history", reader),
        )
    }

    override fun toJson(writer: E_2, value: PlacesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.l()
        // The home and work keys are always written, even when their values are null.
        writer.y("home")
        placeAdapter.toJson(writer, value.home)
        writer.y("work")
        placeAdapter.toJson(writer, value.work)
        writer.y("saved")
        placeListAdapter.toJson(writer, value.savedList)
        writer.y("history")
        placeListAdapter.toJson(writer, value.historyList)
        writer.s()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlacesResponse)"
}
