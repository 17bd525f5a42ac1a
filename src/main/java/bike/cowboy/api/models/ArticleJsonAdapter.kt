/*
 * Converts Article to and from JSON with Moshi's streaming reader and writer. fromJson walks the
 * object's keys against a fixed option list and hands each value to an Int or String adapter
 * fetched once at construction. It builds the Article only after the object closes. toJson writes
 * both fields in a fixed order.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<Article>() {
    /**
     * Option order matters: selectName returns 0 for "id" and 1 for "title", and these indices
     * match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    private val intAdapter: JsonAdapter<Int>

    private val stringAdapter: JsonAdapter<String>

    init {
        val constructorArgumentTypes = emptySet<Annotation>()

        intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, constructorArgumentTypes, "intercomId")
        stringAdapter = moshi.adapter(String::class.java, constructorArgumentTypes, "title")
    }

    override fun fromJson(reader: JsonReader): Article {
        // Both start null, so a key that never appears can be detected after the loop.
        var intercomId: Int? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                // A JSON null for id throws unexpectedNull at once. A repeated key simply
                // overwrites the earlier value.
                0 -> {
                    // id
                    intercomId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intercomId",
                            "id", reader)
                }

                1 -> {
                    // title
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key and skipValue drops its whole value, nested
                    // objects included, so the loop stays on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input fails here with missingProperty; for example, {"id": 7}
        // throws for title.
        return Article(
                intercomId = intercomId ?: throw Util.missingProperty("intercomId", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Article?) {
        // Null is rejected outright. To write JSON null, the adapter must be wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.intercomId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Article)"
}
