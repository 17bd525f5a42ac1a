/*
 * Converts ReturnItem values to and from JSON objects whose keys variant_name, quantity and
 * image_url map to itemName, quantity and imageUrl. fromJson reads each key into a nullable local
 * variable, then builds the item after the object closes. toJson writes the three keys in that
 * fixed order.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReturnItemJsonAdapter(moshi: Moshi) : JsonAdapter<ReturnItem>() {
    /**
     * The order of these names fixes the indexes selectName returns, so 0 is variant_name, 1 is
     * quantity and 2 is image_url, and the when branches below must match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("variant_name", "quantity",
        "image_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "itemName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "quantity")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "imageUrl")

    override fun toString(): String = "GeneratedJsonAdapter(ReturnItem)"

    override fun fromJson(reader: JsonReader): ReturnItem {
        var itemName: String? = null
        var quantity: Int? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key throws at once, rather than counting as
                // absent.
                0 -> itemName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemName",
                    "variant_name", reader)
                1 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                    "quantity", reader)
                // image_url accepts a string or a JSON null, and stays null when the key is
                // absent.
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so
                    // {"variant_name":"M","quantity":2,"color":"red"} gives itemName M, quantity 2
                    // and imageUrl null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value, and a required key that never appeared throws here.
        return ReturnItem(
            itemName = itemName ?: throw Util.missingProperty("itemName", "variant_name", reader),
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            imageUrl = imageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReturnItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("variant_name")
        stringAdapter.toJson(writer, value_.itemName)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.name("image_url")
        // image_url is always named, but whether a null imageUrl is emitted depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
