/*
 * Reads and writes PlacesResponse as a JSON object with keys home, work, saved and history. One
 * Place adapter serves both single places and one list adapter serves both lists, so each adapter
 * is shared by two fields. fromJson lets home and work stay null when absent or null but demands
 * both lists. toJson writes all four keys in fixed order.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import bike.cowboy.api.models.Place
import com.squareup.moshi.Types

internal class PlacesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlacesResponse>() {
    private val options: Options = Options.of(
        "home",
        "work",
        "saved",
        "history",
    )

    /**
     * Typed as Place?, so a JSON null for home or work passes through as null instead of throwing.
     */
    private val placeAdapter: JsonAdapter<Place?> = moshi.adapter(Place::class.java, emptySet(), "home")

    private val placeListAdapter: JsonAdapter<List<Place>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Place::class.java),
        emptySet(),
        "savedList"
    )


    override fun fromJson(reader: JsonReader): PlacesResponse {
        var home: Place? = null
        var work: Place? = null
        var savedList: List<Place>? = null
        var historyList: List<Place>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here: e.g. {"home": null, "saved": [], "history": []} yields home
                // = null and succeeds.
                0 -> home = placeAdapter.fromJson(reader)
                1 -> work = placeAdapter.fromJson(reader)
                // An empty array is valid and gives an empty list; only null or an absent key
                // fails.
                2 -> savedList = placeListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("savedList", "saved", reader)

                3 -> historyList = placeListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("historyList", "history", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlacesResponse(
            home,
            work,
            savedList = savedList ?: throw Util.missingProperty("savedList", "saved", reader),
            historyList = historyList ?: throw Util.missingProperty("historyList", "history", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PlacesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // home and work are written even when null, with null handed to placeAdapter.
        writer.name("home")
        placeAdapter.toJson(writer, value.home)
        writer.name("work")
        placeAdapter.toJson(writer, value.work)
        writer.name("saved")
        placeListAdapter.toJson(writer, value.savedList)
        writer.name("history")
        placeListAdapter.toJson(writer, value.historyList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlacesResponse)"
}
