/*
 * Converts ReturnShipment values to and from JSON objects with the keys return_label_link,
 * collection_point_link and items. fromJson collects each key into a nullable local variable, then
 * builds the shipment once the object closes and every required key is present. Each element of
 * items is decoded and encoded by whatever adapter Moshi resolves for ReturnItem, and the two
 * links share one String adapter. toJson writes the keys in a fixed order.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReturnShipmentJsonAdapter(moshi: Moshi) : JsonAdapter<ReturnShipment>() {
    /**
     * The position of each name is the index selectName returns, which the when branches in
     * fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("return_label_link",
        "collection_point_link", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "returnLabelLink")

    /**
     * The parameterized List<ReturnItem> type makes Moshi hand back an adapter that applies the
     * ReturnItem adapter to each element. An empty items array is accepted.
     */
    private val listOfReturnItemAdapter: JsonAdapter<List<ReturnItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ReturnItem::class.java),
        emptySet(), "returnItems")

    override fun toString(): String = "GeneratedJsonAdapter(ReturnShipment)"

    override fun fromJson(reader: JsonReader): ReturnShipment {
        var returnLabelLink: String? = null
        var collectionPointLink: String? = null
        var returnItems: List<ReturnItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys throws here, rather than being treated as
                // a missing key.
                0 -> returnLabelLink = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("returnLabelLink", "return_label_link", reader)
                1 -> collectionPointLink = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("collectionPointLink", "collection_point_link",
                            reader)
                2 -> returnItems = listOfReturnItemAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("returnItems", "items", reader)
                -1 -> {
                    // Keys other than the three known ones are skipped with their values, so new
                    // server fields do not break reading.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the same key occurs twice, the last value wins. For example, an object holding both
        // links but no items throws a missing-property error for items.
        return ReturnShipment(
            returnLabelLink = returnLabelLink ?: throw Util.missingProperty("returnLabelLink",
                "return_label_link", reader),
            collectionPointLink = collectionPointLink ?: throw
                Util.missingProperty("collectionPointLink", "collection_point_link", reader),
            returnItems = returnItems ?: throw Util.missingProperty("returnItems", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReturnShipment?) {
        if (value_ == null) {
            // This adapter rejects null, so callers that may pass null need the nullSafe wrapper
            // the message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("return_label_link")
        stringAdapter.toJson(writer, value_.returnLabelLink)
        writer.name("collection_point_link")
        stringAdapter.toJson(writer, value_.collectionPointLink)
        writer.name("items")
        listOfReturnItemAdapter.toJson(writer, value_.returnItems)
        writer.endObject()
    }
}
