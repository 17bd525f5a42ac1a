/*
 * Reads and writes GroupMember objects using the four JSON keys "uuid", "nickname", "avatar_url"
 * and "joined_at". Values are gathered into locals while the object is streamed. The two required
 * strings are then checked and the member is built. Writing emits the four keys back in table
 * order.
 */
package bike.cowboy.api.models.trips.groups

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class GroupMemberJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupMember>() {
    /**
     * selectName returns a key's position in this list, so the branch numbers in fromJson depend
     * on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "nickname", "avatar_url", "joined_at")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "uid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "avatar")

    /**
     * Requires the Moshi instance to provide a ZonedDateTime adapter, since none is built in.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java,
        emptySet(), "joinedDateTime")

    /**
     * For example, {"uuid":"a","nickname":"b"} yields a member with a null avatar and join time. A
     * body lacking "nickname" fails with a missing-property error after the object is read.
     * Unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): GroupMember {
        var uid: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var joinedDateTime: ZonedDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uid = stringAdapter.fromJson(reader)
                    if (uid == null) {
                        throw Util.unexpectedNull("uid", "uuid", reader)
                    }
                }
                1 -> {
                    nickname = stringAdapter.fromJson(reader)
                    if (nickname == null) {
                        throw Util.unexpectedNull("nickname", "nickname", reader)
                    }
                }
                2 -> avatar = nullableStringAdapter.fromJson(reader)
                3 -> joinedDateTime = nullableZonedDateTimeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GroupMember(
            uid = uid ?: throw Util.missingProperty("uid", "uuid", reader),
            nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
            avatar = avatar,
            joinedDateTime = joinedDateTime
        )
    }

    /**
     * Writes all four keys. A null member is refused, so callers with optional members need a
     * null-safe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: GroupMember?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("joined_at")
        nullableZonedDateTimeAdapter.toJson(writer, value_.joinedDateTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GroupMember)"
}
