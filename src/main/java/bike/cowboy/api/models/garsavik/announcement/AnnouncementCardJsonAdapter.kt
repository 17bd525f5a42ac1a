/*
 * Converts AnnouncementCard objects to and from JSON objects with a single backgroundUrl key.
 * Because that one field is optional, reading never fails on a missing or null value. An empty
 * object therefore still yields a card. Writing always names the key and passes the possibly null
 * URL to the nullable string adapter. Unknown keys are ignored when reading.
 */
package bike.cowboy.api.models.garsavik.announcement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class AnnouncementCardJsonAdapter(moshi: Moshi) : JsonAdapter<AnnouncementCard>() {
    /**
     * The key is backgroundUrl exactly, because the property carries no JSON name override.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundUrl")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "backgroundUrl")
    override fun toJson(writer: JsonWriter, value: AnnouncementCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundUrl")
        nullableStringAdapter.toJson(writer, value.backgroundUrl)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AnnouncementCard {
        var backgroundUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null and an absent key both end as a null URL.
                    backgroundUrl = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Keys other than backgroundUrl are discarded along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // No missing-property check exists here, so {} produces AnnouncementCard(null).
        return AnnouncementCard(backgroundUrl)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AnnouncementCard)"
    }
}
