/*
 * Converts BadgeCategory to and from a JSON object with the keys title, subtitle and badges. Each
 * value is handed to an adapter taken from the Moshi instance passed in. The badge list goes
 * through Moshi's List<Badge> adapter, which then handles each Badge. Parsing fails when title or
 * badges is absent or null.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util


import com.squareup.moshi.Types

class BadgeCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeCategory>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is title, 1 is subtitle and
     * 2 is badges.
     */
    private val options: Options = Options.of("title", "subtitle", "badges")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subtitle")
    /**
     * A parameterized List<Badge> type lets Moshi choose an adapter for the element type instead
     * of a raw list.
     */
    private val listOfBadgeAdapter: JsonAdapter<List<Badge>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Badge::class.java), emptySet(), "badges")

    override fun toJson(writer: JsonWriter, value: BadgeCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        // If the writer does not serialize nulls, a null subtitle drops this key from the output.
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("badges")
        listOfBadgeAdapter.toJson(writer, value.badges)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): BadgeCategory {
        reader.beginObject()
        var title: String? = null
        var subtitle: String? = null
        var badges: List<Badge>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a key not in options, so unknown keys and their
                    // values are skipped instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    badges = listOfBadgeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badges", "badges", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here; an explicit null already threw
        // unexpectedNull above. For example, {"title":"A","badges":[]} yields a category whose
        // subtitle is null.
        return BadgeCategory(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle,
            badges = badges ?: throw Util.missingProperty("badges", "badges", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(${BadgeCategory::class.java.simpleName})"
}
