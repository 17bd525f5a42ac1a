/*
 * Reads and writes a JoinLeaderboardHighlight as a JSON object keyed description, button_text and
 * users. Both string fields share one String adapter, and users is parsed by a List<Competitor>
 * adapter that Moshi resolves from a parameterized type. fromJson gathers values in any key order
 * into nullable locals, skips unknown keys and constructs the data class only once the object is
 * closed. toJson writes the same three keys in a fixed order.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.trips.Competitor

class JoinLeaderboardHighlightJsonAdapter(moshi: Moshi) :
    JsonAdapter<JoinLeaderboardHighlight>() {
    /**
     * Positions 0, 1 and 2 are the case labels in fromJson, so reordering this list without the
     * branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("description", "button_text", "users")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * newParameterizedType keeps Competitor as the element type, which a raw List class would
     * lose.
     */
    private val listOfCompetitorAdapter: JsonAdapter<List<Competitor>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Competitor::class.java
            ),
            emptySet(),
            "competitors"
        )

    override fun fromJson(reader: JsonReader): JoinLeaderboardHighlight {
        var description: String? = null
        var buttonText: String? = null
        var competitors: List<Competitor>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                // The error names both the Kotlin property and the JSON key, buttonText and
                // button_text, so the message can be matched against the payload.
                1 -> buttonText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("buttonText", "button_text", reader)
                2 -> competitors = listOfCompetitorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("competitors", "users", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        description ?: throw Util.missingProperty("description", "description", reader)
        buttonText ?: throw Util.missingProperty("buttonText", "button_text", reader)
        // An empty users array passes, because only a null or absent key fails.
        competitors ?: throw Util.missingProperty("competitors", "users", reader)
        return JoinLeaderboardHighlight(description, buttonText, competitors)
    }

    override fun toJson(writer: JsonWriter, value_: JoinLeaderboardHighlight?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("button_text")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("users")
        listOfCompetitorAdapter.toJson(writer, value_.competitors)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("JoinLeaderboardHighlight")
        append(')')
    }
}
