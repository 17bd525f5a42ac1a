/*
 * Maps an avatar set to a JSON object with three required string keys: "small", "medium" and
 * "large". Reading skips unknown keys and rejects an explicit null as soon as it is read. It
 * reports any key still unset after the object closes. Writing emits the three strings in the same
 * order.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class User_AvatarsJsonAdapter(moshi: Moshi) : JsonAdapter<User.Avatars>() {
    private val options: JsonReader.Options = JsonReader.Options.of("small", "medium", "large")
    /**
     * One String adapter reads and writes all three sizes.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "small")
    override fun fromJson(reader: JsonReader): User.Avatars {
        reader.beginObject()
        var small: String? = null
        var medium: String? = null
        var large: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> small = stringAdapter.fromJson(reader) ?: throw unexpectedNull("small", "small", reader)
                1 -> medium = stringAdapter.fromJson(reader) ?: throw unexpectedNull("medium", "medium", reader)
                2 -> large = stringAdapter.fromJson(reader) ?: throw unexpectedNull("large", "large", reader)
            }
        }
        reader.endObject()
        // The checks run in small, medium, large order, so when several keys are missing, the
        // first of these is the one reported.
        return User.Avatars(
            small = small ?: throw missingProperty("small", "small", reader),
            medium = medium ?: throw missingProperty("medium", "medium", reader),
            large = large ?: throw missingProperty("large", "large", reader)
        )
    }

    /**
     * A null Avatars is refused here. Writing a nullable value needs this adapter wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: User.Avatars?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("small")
        stringAdapter.toJson(writer, value_.small)
        writer.name("medium")
        stringAdapter.toJson(writer, value_.medium)
        writer.name("large")
        stringAdapter.toJson(writer, value_.large)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(User.Avatars)"
}
