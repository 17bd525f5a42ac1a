/*
 * Converts BadgeListResponse to and from a JSON object with the single key "categories", which
 * holds a list of BadgeCategory. The list adapter is obtained once from the Moshi instance at
 * construction, so each element is read and written by BadgeCategory's own adapter. This class
 * handles only the enclosing object: it skips unknown keys and requires categories to be present
 * and non-null.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BadgeListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeListResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("categories")

    private val listOfBadgeCategoryAdapter: JsonAdapter<List<BadgeCategory>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            BadgeCategory::class.java
        ),
        emptySet(),
        "categories"
    )

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(BadgeListResponse)") }

    override fun toJson(writer: JsonWriter, value: BadgeListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        listOfBadgeCategoryAdapter.toJson(writer, value.categories)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BadgeListResponse? {
        var categories: List<BadgeCategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "categories" and -1 for any other key, and a repeated
            // "categories" key overwrites the list read before it.
            when (reader.selectName(options)) {
                0 -> {
                    categories = listOfBadgeCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "categories",
                        "categories",
                        reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object, or one holding only unknown keys, fails here as a missing property.
        return BadgeListResponse(
            categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
        )
    }

}
