/*
 * Reads and writes Group.TopMember, a type nested in Group that holds a nickname and an optional
 * avatar URL, through the JSON keys "avatar_url" and "nickname". Decoding collects both values
 * while streaming the object and skips unknown keys. Only then does it insist that a nickname was
 * present.
 */
package bike.cowboy.api.models.trips.groups

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Group_TopMemberJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Group.TopMember>() {
    /**
     * Index 0 is avatar_url and index 1 is nickname, matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar_url", "nickname")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "avatarUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "nickname")

    /**
     * A null or absent "avatar_url" gives a null avatarUrl. A null "nickname" fails inside the
     * loop, and an absent one fails after endObject.
     */
    override fun fromJson(reader: JsonReader): Group.TopMember {
        var avatarUrl: String? = null
        var nickname: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> avatarUrl = nullableStringAdapter.fromJson(reader)
                1 -> {
                    nickname = stringAdapter.fromJson(reader)
                    if (nickname == null) {
                        throw Util.unexpectedNull("nickname", "nickname", reader)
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
        return Group.TopMember(
            avatarUrl = avatarUrl,
            nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader)
        )
    }

    /**
     * Emits avatar_url before nickname, matching the order of the options table. A null TopMember
     * is refused.
     */
    override fun toJson(writer: JsonWriter, value_: Group.TopMember?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Group.TopMember)"
}
