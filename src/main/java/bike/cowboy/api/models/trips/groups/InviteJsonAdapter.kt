/*
 * Converts Invite to and from a JSON object with the single required key "invite_link". Any other
 * keys are skipped when reading.
 */
package bike.cowboy.api.models.trips.groups

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InviteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Invite>() {
    /**
     * There is a single entry, so selectName returns 0 for "invite_link" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("invite_link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "groupShareUrl")

    /**
     * The link must appear and be non-null. {"invite_link": null} fails inside the loop, and {}
     * fails after the object closes. If the key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): Invite {
        var groupShareUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    groupShareUrl = stringAdapter.fromJson(reader)
                    if (groupShareUrl == null) {
                        throw Util.unexpectedNull("groupShareUrl", "invite_link", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Invite(
            groupShareUrl = groupShareUrl ?: throw Util.missingProperty("groupShareUrl", "invite_link", reader)
        )
    }

    /**
     * Writes exactly one key. A null Invite is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Invite?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("invite_link")
        stringAdapter.toJson(writer, value_.groupShareUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Invite)"
}
