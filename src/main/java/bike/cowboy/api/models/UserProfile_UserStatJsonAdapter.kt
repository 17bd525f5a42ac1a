/*
 * Reads and writes a statistic with a required "label" string and two optional float values, "me"
 * and "other". Neither float has a mask bit, so an absent key and a JSON null both produce null.
 * The plain constructor is always used.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class UserProfile_UserStatJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfile.UserStat>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "me", "other")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    /**
     * Asking for the boxed Float type instead of primitive float lets a JSON null be read as null
     * rather than treated as an error.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "me")
    override fun fromJson(reader: JsonReader): UserProfile.UserStat {
        reader.beginObject()
        var label: String? = null
        var me: Float? = null
        var other: Float? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null label fails here. An absent one fails when the object is built below.
                0 -> label = stringAdapter.fromJson(reader) ?: throw unexpectedNull("label", "label", reader)
                1 -> me = nullableFloatAdapter.fromJson(reader)
                2 -> other = nullableFloatAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UserProfile.UserStat(
            label = label ?: throw missingProperty("label", "label", reader),
            me = me,
            other = other
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserProfile.UserStat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("me")
        // Null values of me and other are written or dropped according to the writer's
        // serializeNulls setting.
        nullableFloatAdapter.toJson(writer, value_.me)
        writer.name("other")
        nullableFloatAdapter.toJson(writer, value_.other)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserProfile.UserStat)"
}
