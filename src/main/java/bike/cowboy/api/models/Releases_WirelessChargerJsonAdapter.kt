/*
 * Converts Releases.WirelessCharger to and from a JSON object with the same six keys and value
 * types as the Cockpit adapter: id, name, comment, application_file_name, deployed_at and url.
 * Adapters for Int, String and ZonedDateTime are obtained once from Moshi and reused. fromJson
 * collects keys in any order into nullable locals and builds the result only after the object
 * closes. It throws for any field that is JSON null or absent, so every result has all six fields
 * set.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class Releases_WirelessChargerJsonAdapter(moshi: Moshi) : JsonAdapter<Releases.WirelessCharger>() {

    /**
     * The position of each key here must match branches 0 to 5 of the when in fromJson.
     */
    private val options = JsonReader.Options.of("id", "name", "comment", "application_file_name", "deployed_at", "url")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * Shared by name, comment, application_file_name and url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * The text format of deployed_at is whatever this ZonedDateTime adapter reads and writes.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "deployedAt")

    override fun toJson(writer: JsonWriter, value: Releases.WirelessCharger?) {
        // Null input throws instead of writing JSON null. Wrapping with nullSafe() is what makes
        // nullable values writable.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("comment")
        this.stringAdapter.toJson(writer, value.comment)
        writer.name("application_file_name")
        // fileName goes out under the key application_file_name, the same key branch 3 reads.
        this.stringAdapter.toJson(writer, value.fileName)
        writer.name("deployed_at")
        this.zonedDateTimeAdapter.toJson(writer, value.deployedAt)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Releases.WirelessCharger {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var comment: String? = null
        var fileName: String? = null
        var deployedAt: ZonedDateTime? = null
        var url: String? = null
        // If a key appears twice, its later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys outside options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    comment = this.stringAdapter.fromJson(reader)
                    if (comment == null) {
                        throw Util.unexpectedNull("comment", "comment", reader)
                    }
                }
                3 -> {
                    fileName = this.stringAdapter.fromJson(reader)
                    if (fileName == null) {
                        throw Util.unexpectedNull("fileName", "application_file_name", reader)
                    }
                }
                4 -> {
                    deployedAt = this.zonedDateTimeAdapter.fromJson(reader)
                    // A JSON null for deployed_at fails immediately, and the message names
                    // property deployedAt at key deployed_at.
                    if (deployedAt == null) {
                        throw Util.unexpectedNull("deployedAt", "deployed_at", reader)
                    }
                }
                5 -> {
                    url = this.stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The required-key checks run only after the closing brace, since absence is known only
        // then. For example, an object without deployed_at throws missingProperty for deployedAt.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        // Gives the constructor a non-null Int taken from the checked local.
        val idInt = id
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (comment == null) {
            throw Util.missingProperty("comment", "comment", reader)
        }
        if (fileName == null) {
            throw Util.missingProperty("fileName", "application_file_name", reader)
        }
        if (deployedAt == null) {
            throw Util.missingProperty("deployedAt", "deployed_at", reader)
        }
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        }
        // The positional order must match the WirelessCharger constructor: id, name, comment,
        // fileName, deployedAt, url.
        return Releases.WirelessCharger(idInt, name, comment, fileName, deployedAt, url)
    }

    /**
     * The capacity 46 is the string's length: 21 for the prefix, 24 for Releases.WirelessCharger
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(Releases.WirelessCharger)") }
}
