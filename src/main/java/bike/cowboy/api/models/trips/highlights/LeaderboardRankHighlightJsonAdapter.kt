/*
 * Maps a LeaderboardRankHighlight to and from a JSON object with the keys title, contenders,
 * current_user_rank and change. Each key has its own delegate adapter from the Moshi instance, and
 * competitors is resolved through a parameterized List type. title, contenders and
 * current_user_rank are mandatory: a JSON null throws as soon as its key is read, and an absent
 * key throws after the object is closed. change is the one optional field and is left null when it
 * is absent or null.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.trips.Competitor

class LeaderboardRankHighlightJsonAdapter(moshi: Moshi) :
    JsonAdapter<LeaderboardRankHighlight>() {
    /**
     * The index order of these four names is what the branches 0 to 3 in fromJson rely on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "contenders", "current_user_rank", "change")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val listOfCompetitorAdapter: JsonAdapter<List<Competitor>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Competitor::class.java
            ),
            emptySet(),
            "competitors"
        )

    private val rankAdapter: JsonAdapter<Rank> =
        moshi.adapter(Rank::class.java, emptySet(), "rank")

    /**
     * Typing the adapter as Change? lets fromJson accept a null result without the unexpectedNull
     * check that the other fields use.
     */
    private val nullableChangeAdapter: JsonAdapter<Change?> =
        moshi.adapter(Change::class.java, emptySet(), "change")

    override fun fromJson(reader: JsonReader): LeaderboardRankHighlight {
        var title: String? = null
        var competitors: List<Competitor>? = null
        var rank: Rank? = null
        var change: Change? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> competitors = listOfCompetitorAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("competitors", "contenders", reader)
                2 -> rank = rankAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rank", "current_user_rank", reader)
                // There is no null check here, so {"change": null} and a missing change both leave
                // change null. As with every key, a repeated change keeps the last value read.
                3 -> change = nullableChangeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        title ?: throw Util.missingProperty("title", "title", reader)
        competitors ?: throw Util.missingProperty("competitors", "contenders", reader)
        // Only the three required fields are checked, and change is passed on exactly as it was
        // read.
        rank ?: throw Util.missingProperty("rank", "current_user_rank", reader)
        return LeaderboardRankHighlight(title, competitors, rank, change)
    }

    override fun toJson(writer: JsonWriter, value_: LeaderboardRankHighlight?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("contenders")
        listOfCompetitorAdapter.toJson(writer, value_.competitors)
        writer.name("current_user_rank")
        rankAdapter.toJson(writer, value_.rank)
        writer.name("change")
        // The name is always emitted, and how a null change is then written is left to
        // nullableChangeAdapter.
        nullableChangeAdapter.toJson(writer, value_.change)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("LeaderboardRankHighlight")
        append(')')
    }
}
