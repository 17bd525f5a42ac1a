/*
 * Converts a record pairing two PersonalRecord values, "me" and "other", with a boolean
 * "winner_is_me". All three properties are required and none has a default, so reading always uses
 * the plain constructor. A null or absent key fails the parse. Writing emits the three keys in
 * that order.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import bike.cowboy.api.models.trips.PersonalRecord

internal class UserProfile_UserRecordJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfile.UserRecord>() {
    private val options: JsonReader.Options = JsonReader.Options.of("me", "other", "winner_is_me")
    /**
     * One adapter decodes both "me" and "other", since both hold a PersonalRecord.
     */
    private val personalRecordAdapter: JsonAdapter<PersonalRecord> = moshi.adapter(PersonalRecord::class.java, emptySet(), "me")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "winnerIsMe")
    /**
     * Key order in the input does not matter, because values are collected in locals first. A
     * repeated key keeps its last value, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): UserProfile.UserRecord {
        reader.beginObject()
        var me: PersonalRecord? = null
        var other: PersonalRecord? = null
        var winnerIsMe: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> me = personalRecordAdapter.fromJson(reader) ?: throw unexpectedNull("me", "me", reader)
                1 -> other = personalRecordAdapter.fromJson(reader) ?: throw unexpectedNull("other", "other", reader)
                // An explicit null for winner_is_me is rejected, so the flag must be a JSON true
                // or false.
                2 -> winnerIsMe = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("winnerIsMe", "winner_is_me", reader)
            }
        }
        reader.endObject()
        // Any local still null here belongs to a key absent from the object. missingProperty names
        // both the property and its JSON key.
        return UserProfile.UserRecord(
            me = me ?: throw missingProperty("me", "me", reader),
            other = other ?: throw missingProperty("other", "other", reader),
            winnerIsMe = winnerIsMe ?: throw missingProperty("winnerIsMe", "winner_is_me", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserProfile.UserRecord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("me")
        personalRecordAdapter.toJson(writer, value_.me)
        writer.name("other")
        personalRecordAdapter.toJson(writer, value_.other)
        writer.name("winner_is_me")
        booleanAdapter.toJson(writer, value_.winnerIsMe)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserProfile.UserRecord)"
}
