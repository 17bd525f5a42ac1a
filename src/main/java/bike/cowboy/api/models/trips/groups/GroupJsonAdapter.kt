/*
 * Converts a group JSON object to and from the Group class by streaming it. Reading walks the
 * object's keys and matches each one against a fixed name table. It decodes each value with a
 * delegate adapter obtained from Moshi and holds it in a local. Required values are checked and
 * Group is built only after the whole object has been read. Writing emits the same eighteen keys
 * in table order through the same delegates. The name table and the numbered branches of the
 * reader must stay in step, because a key's position in the table is the branch it selects.
 */
package bike.cowboy.api.models.trips.groups

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import bike.cowboy.api.models.trips.Competitor
import java.time.ZonedDateTime
import com.squareup.moshi.Types

class GroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Group>() {
    /**
     * selectName returns a key's position in this table, so "id" is 0 and "chat_url" is 17.
     * Inserting or reordering a name shifts every later index, and each numbered branch in
     * fromJson must then be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "cowboy_defined",
        "name",
        "description",
        "created_at",
        "creator_nickname",
        "creator",
        "image_url",
        "cover_url",
        "members_count",
        "member",
        "public",
        "top_members",
        "random_members",
        "country",
        "owner",
        "chat_url_type",
        "chat_url"
    )

    /**
     * Delegates are resolved once, when this adapter is constructed, and one delegate serves every
     * property of its type: intAdapter reads both id and members_count. The last argument is only
     * a property name that Moshi uses in lookup error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isCowboyDefined")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "description")

    /**
     * Moshi has no built-in ZonedDateTime support, so the Moshi passed in must already provide an
     * adapter for it, or constructing this adapter fails.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java,
        emptySet(), "creationDate")

    private val nullableGroupMemberAdapter: JsonAdapter<GroupMember?> = moshi.adapter(GroupMember::class.java,
        emptySet(), "creator")

    /**
     * The element type is Competitor, so each entry of "top_members" is decoded by whatever
     * adapter Moshi supplies for Competitor.
     */
    private val nullableListOfCompetitorAdapter: JsonAdapter<List<Competitor>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Competitor::class.java),
        emptySet(), "topMembers")

    private val listOfGroupMemberAdapter: JsonAdapter<List<GroupMember>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GroupMember::class.java),
        emptySet(), "randomMembers")

    /**
     * Keys are accepted in any order. A repeated key overwrites the earlier value, and any key
     * outside the table is skipped. Required values are checked twice: an explicit JSON null fails
     * at once inside the loop, and an absent key fails when Group is built. For example, {"id":
     * null, ...} stops in the id branch, while an object with no "owner" key is read to the end
     * and then fails on isOwner.
     */
    override fun fromJson(reader: JsonReader): Group {
        // Each slot starts as null, meaning not seen yet, which is how a missing required key is
        // detected after the loop.
        var id: Int? = null
        var isCowboyDefined: Boolean? = null
        var name: String? = null
        var description: String? = null
        var creationDate: ZonedDateTime? = null
        var creatorNickname: String? = null
        var creator: GroupMember? = null
        var imageUrl: String? = null
        var coverUrl: String? = null
        var memberCount: Int? = null
        var isMember: Boolean? = null
        var isPublic: Boolean? = null
        var topMembers: List<Competitor>? = null
        var randomMembers: List<GroupMember>? = null
        var isCountry: Boolean? = null
        var isOwner: Boolean? = null
        var chatUrlType: String? = null
        var chatUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the key only when it matches. On -1 the key is still pending,
            // which is why the unknown branch skips the name before the value.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // Turns an explicit null into an error that names both the Kotlin property and
                    // the JSON key.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    isCowboyDefined = booleanAdapter.fromJson(reader)
                    if (isCowboyDefined == null) {
                        throw Util.unexpectedNull("isCowboyDefined", "cowboy_defined", reader)
                    }
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                // Optional keys accept null as a valid value and need no check, and an absent
                // "description" also leaves it null.
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> {
                    creationDate = zonedDateTimeAdapter.fromJson(reader)
                    if (creationDate == null) {
                        throw Util.unexpectedNull("creationDate", "created_at", reader)
                    }
                }
                5 -> {
                    creatorNickname = stringAdapter.fromJson(reader)
                    if (creatorNickname == null) {
                        throw Util.unexpectedNull("creatorNickname", "creator_nickname", reader)
                    }
                }
                6 -> creator = nullableGroupMemberAdapter.fromJson(reader)
                7 -> imageUrl = nullableStringAdapter.fromJson(reader)
                8 -> coverUrl = nullableStringAdapter.fromJson(reader)
                9 -> {
                    memberCount = intAdapter.fromJson(reader)
                    if (memberCount == null) {
                        throw Util.unexpectedNull("memberCount", "members_count", reader)
                    }
                }
                10 -> {
                    isMember = booleanAdapter.fromJson(reader)
                    if (isMember == null) {
                        throw Util.unexpectedNull("isMember", "member", reader)
                    }
                }
                11 -> {
                    isPublic = booleanAdapter.fromJson(reader)
                    if (isPublic == null) {
                        throw Util.unexpectedNull("isPublic", "public", reader)
                    }
                }
                // An absent or null "top_members" leaves the list null, unlike "random_members"
                // below, which must be present and non-null.
                12 -> topMembers = nullableListOfCompetitorAdapter.fromJson(reader)
                13 -> {
                    randomMembers = listOfGroupMemberAdapter.fromJson(reader)
                    if (randomMembers == null) {
                        throw Util.unexpectedNull("randomMembers", "random_members", reader)
                    }
                }
                14 -> {
                    isCountry = booleanAdapter.fromJson(reader)
                    if (isCountry == null) {
                        throw Util.unexpectedNull("isCountry", "country", reader)
                    }
                }
                15 -> {
                    isOwner = booleanAdapter.fromJson(reader)
                    if (isOwner == null) {
                        throw Util.unexpectedNull("isOwner", "owner", reader)
                    }
                }
                16 -> chatUrlType = nullableStringAdapter.fromJson(reader)
                17 -> chatUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        reader.endObject()
        // Each ?: throw fires only for a required key that never appeared. The seven optional
        // values pass through as read and are null when absent.
        return Group(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isCowboyDefined = isCowboyDefined ?: throw Util.missingProperty("isCowboyDefined", "cowboy_defined", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description,
            creationDate = creationDate ?: throw Util.missingProperty("creationDate", "created_at", reader),
            creatorNickname = creatorNickname ?: throw Util.missingProperty("creatorNickname", "creator_nickname", reader),
            creator = creator,
            imageUrl = imageUrl,
            coverUrl = coverUrl,
            memberCount = memberCount ?: throw Util.missingProperty("memberCount", "members_count", reader),
            isMember = isMember ?: throw Util.missingProperty("isMember", "member", reader),
            isPublic = isPublic ?: throw Util.missingProperty("isPublic", "public", reader),
            topMembers = topMembers,
            randomMembers = randomMembers ?: throw Util.missingProperty("randomMembers", "random_members", reader),
            isCountry = isCountry ?: throw Util.missingProperty("isCountry", "country", reader),
            isOwner = isOwner ?: throw Util.missingProperty("isOwner", "owner", reader),
            chatUrlType = chatUrlType,
            chatUrl = chatUrl
        )
    }

    /**
     * Writes every property under its JSON key in table order, optional ones included. Whether a
     * null-valued key actually appears in the output depends on the writer's serializeNulls
     * setting. A null Group is refused, because this adapter handles only present values.
     */
    override fun toJson(writer: JsonWriter, value_: Group?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("cowboy_defined")
        booleanAdapter.toJson(writer, value_.isCowboyDefined)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("created_at")
        zonedDateTimeAdapter.toJson(writer, value_.creationDate)
        writer.name("creator_nickname")
        stringAdapter.toJson(writer, value_.creatorNickname)
        writer.name("creator")
        nullableGroupMemberAdapter.toJson(writer, value_.creator)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("cover_url")
        nullableStringAdapter.toJson(writer, value_.coverUrl)
        writer.name("members_count")
        intAdapter.toJson(writer, value_.memberCount)
        writer.name("member")
        booleanAdapter.toJson(writer, value_.isMember)
        writer.name("public")
        booleanAdapter.toJson(writer, value_.isPublic)
        writer.name("top_members")
        nullableListOfCompetitorAdapter.toJson(writer, value_.topMembers)
        writer.name("random_members")
        listOfGroupMemberAdapter.toJson(writer, value_.randomMembers)
        writer.name("country")
        booleanAdapter.toJson(writer, value_.isCountry)
        writer.name("owner")
        booleanAdapter.toJson(writer, value_.isOwner)
        writer.name("chat_url_type")
        nullableStringAdapter.toJson(writer, value_.chatUrlType)
        writer.name("chat_url")
        nullableStringAdapter.toJson(writer, value_.chatUrl)
        writer.endObject()
    }

    /**
     * Affects only how the adapter prints, not reading or writing.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Group)"
}
