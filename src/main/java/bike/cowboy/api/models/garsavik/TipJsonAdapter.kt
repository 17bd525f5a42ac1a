/*
 * Converts Tip objects to and from JSON objects whose keys are the snake_case names bound on Tip's
 * properties. Writing emits all six keys in a fixed order. Reading walks the object's keys in any
 * order and matches each against the options table. Matched values go into local holders, and the
 * Tip is built only after the object closes. Required strings are rejected if they are null or
 * missing, and unknown keys are skipped.
 */
package bike.cowboy.api.models.garsavik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TipJsonAdapter(moshi: Moshi) : JsonAdapter<Tip>() {
    /**
     * The index of each name here is the number selectName returns, so this order must match the
     * when branches in fromJson (0 for code through 5 for show_if).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "text", "icon", "icon_text", "card_type", "show_if")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * Only icon may be null, so it alone uses the adapter that accepts a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon")
    override fun toJson(writer: JsonWriter, value: Tip?) {
        if (value == null) {
            // A null Tip cannot be written as an object, so it fails here instead of emitting
            // anything.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("icon_text")
        stringAdapter.toJson(writer, value.iconText)
        writer.name("card_type")
        stringAdapter.toJson(writer, value.cardType)
        writer.name("show_if")
        stringAdapter.toJson(writer, value.showIf)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Tip {
        var code: String? = null
        var text: String? = null
        var icon: String? = null
        var iconText: String? = null
        var cardType: String? = null
        var showIf: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each key is assigned again whenever it appears, so for a duplicate key the last
            // value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required key throws at once. An absent key
                    // leaves the holder null for the check after the loop.
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                2 -> {
                    // Both a JSON null and a missing icon key leave icon null, and neither is an
                    // error.
                    icon = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    iconText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconText", "icon_text", reader)
                }
                4 -> {
                    cardType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardType", "card_type", reader)
                }
                5 -> {
                    showIf = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showIf", "show_if", reader)
                }
                -1 -> {
                    // Keys outside the options table are dropped with their whole value, even a
                    // nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Any required holder still null means its key never appeared, which throws. For example,
        // {"code":"a","text":"b","icon_text":"c","card_type":"d","show_if":"e"} yields a Tip with
        // a null icon.
        return Tip(code ?: throw Util.missingProperty("code", "code", reader), text ?: throw Util.missingProperty("text", "text", reader), icon, iconText ?: throw Util.missingProperty("iconText", "icon_text", reader), cardType ?: throw Util.missingProperty("cardType", "card_type", reader), showIf ?: throw Util.missingProperty("showIf", "show_if", reader))
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Tip)"
    }
}
