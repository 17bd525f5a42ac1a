/*
 * Converts Releases.Firmware to and from a JSON object of eight keys. The JSON key name carries
 * the version, read and written through a semver Version adapter instead of as plain text. The key
 * mandatory maps to the Boolean isMandatory. Seven fields are required, and a JSON null or absent
 * key for any of them throws. bike_tags alone is optional and stays null when absent or null.
 * Adapters are fetched from Moshi once at construction, and stringAdapter is shared by comment,
 * status, application_file_name and url.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import semver.Version

class Releases_FirmwareJsonAdapter(moshi: Moshi) : JsonAdapter<Releases.Firmware>() {

    /**
     * The index of each name here is the selectName result handled by branches 0 to 7 below, so
     * this order and the branches must change together.
     */
    private val options = JsonReader.Options.of("id", "name", "comment", "status", "mandatory", "application_file_name", "url", "bike_tags")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * How a Version looks in JSON is decided entirely by the adapter that Moshi returns for the
     * Version type.
     */
    private val versionAdapter: JsonAdapter<Version> = moshi.adapter(Version::class.java, emptySet(), "version")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "comment")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isMandatory")
    /**
     * This adapter is typed as nullable because bike_tags is the one field allowed to be null. Its
     * read in branch 7 has no null check.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "bikeTags")

    override fun toJson(writer: JsonWriter, value: Releases.Firmware?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("name")
        // The version goes out under the key name, the same key that branch 1 reads it from.
        this.versionAdapter.toJson(writer, value.version)
        writer.name("comment")
        this.stringAdapter.toJson(writer, value.comment)
        writer.name("status")
        this.stringAdapter.toJson(writer, value.status)
        writer.name("mandatory")
        // isMandatory goes out under the key mandatory.
        this.booleanAdapter.toJson(writer, value.isMandatory)
        writer.name("application_file_name")
        this.stringAdapter.toJson(writer, value.fileName)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("bike_tags")
        // A null bikeTags is still handed to the list adapter, since nothing here skips the key.
        this.nullableListOfStringAdapter.toJson(writer, value.bikeTags)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Releases.Firmware {
        reader.beginObject()
        var id: Int? = null
        var version: Version? = null
        var comment: String? = null
        var status: String? = null
        var mandatory: Boolean? = null
        var fileName: String? = null
        var url: String? = null
        var bikeTags: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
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
                    // Branch 1 parses the name key into a Version. A JSON null there is reported
                    // as property version at key name.
                    version = this.versionAdapter.fromJson(reader)
                    if (version == null) {
                        throw Util.unexpectedNull("version", "name", reader)
                    }
                }
                2 -> {
                    comment = this.stringAdapter.fromJson(reader)
                    if (comment == null) {
                        throw Util.unexpectedNull("comment", "comment", reader)
                    }
                }
                3 -> {
                    status = this.stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                4 -> {
                    mandatory = this.booleanAdapter.fromJson(reader)
                    if (mandatory == null) {
                        // Only a JSON null fails here. A non-Boolean value is left to
                        // booleanAdapter to reject.
                        throw Util.unexpectedNull("isMandatory", "mandatory", reader)
                    }
                }
                5 -> {
                    fileName = this.stringAdapter.fromJson(reader)
                    if (fileName == null) {
                        throw Util.unexpectedNull("fileName", "application_file_name", reader)
                    }
                }
                6 -> {
                    url = this.stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                7 -> {
                    // There is no null check: a JSON null stores null, and a repeated bike_tags
                    // key can replace an earlier list with null.
                    bikeTags = this.nullableListOfStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        val idInt = id
        // A missing name key is reported under the property name version.
        if (version == null) {
            throw Util.missingProperty("version", "name", reader)
        }
        if (comment == null) {
            throw Util.missingProperty("comment", "comment", reader)
        }
        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        if (mandatory == null) {
            throw Util.missingProperty("isMandatory", "mandatory", reader)
        }
        // Copies the checked flag into a non-null Boolean val for the constructor.
        val isMandatoryBoolean = mandatory
        if (fileName == null) {
            throw Util.missingProperty("fileName", "application_file_name", reader)
        }
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        }
        // bikeTags is passed as it stands, and is null when the key never appeared or held null.
        return Releases.Firmware(idInt, version, comment, status, isMandatoryBoolean, fileName, url, bikeTags)
    }

    /**
     * The capacity 39 is the string's length: 21 for the prefix, 17 for Releases.Firmware and 1
     * for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(Releases.Firmware)") }
}
