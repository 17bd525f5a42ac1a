/*
 * Converts PurchaseBanner to and from a JSON object of three required strings, all read and
 * written through one shared String adapter. Reading accepts the keys in any order, skips unknown
 * ones and keeps the last value of a repeated key. A JSON null fails at once, while an absent key
 * fails only after the object is closed.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PurchaseBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseBanner>() {
    /**
     * The index order here (title 0, description 1, link 2) must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "description",
        "link")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Writes the keys in constructor order; a null banner throws instead of being written as null.
     */
    override fun toJson(writer: JsonWriter, value_: PurchaseBanner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("link")
        stringAdapter.toJson(writer, value_.link)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PurchaseBanner {
        var title: String? = null
        var description: String? = null
        var link: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
                        reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "description", "description", reader
                    )
                }
                2 -> {
                    link = stringAdapter.fromJson(reader) ?: throw unexpectedNull("link", "link",
                        reader)
                }
            }
        }

        reader.endObject()

        // Missing keys are checked in constructor order, so a body lacking both description and
        // link reports description.
        return PurchaseBanner(title ?: throw missingProperty("title", "title", reader),
            description ?: throw missingProperty("description", "description", reader),
            link ?: throw missingProperty("link", "link", reader))
    }

    /**
     * 36 = 21 for "GeneratedJsonAdapter(" + 14 for "PurchaseBanner" + 1 for ')'.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PurchaseBanner").append(')')
    }
}
