/*
 * Converts Renewal values to and from JSON objects with the keys id, status and
 * shopify_draft_order_invoice_url, using adapters fetched once from the given Moshi instance and
 * reused on every call. fromJson accepts the keys in any order and checks the required ones only
 * after the whole object is read, while toJson always writes all three keys in a fixed order.
 */
package bike.cowboy.api.models.insurance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RenewalJsonAdapter(moshi: Moshi) : JsonAdapter<Renewal>() {
    /**
     * Each name's position is the index selectName returns, so it must match the numbered branches
     * in fromJson.
     */
    private val options = JsonReader.Options.of("id", "status", "shopify_draft_order_invoice_url")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "invoiceDraftUrl")

    override fun fromJson(reader: JsonReader): Renewal {
        reader.beginObject()
        var id: Int? = null
        var status: String? = null
        var invoiceDraftUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for id fails here, while an absent id fails only after the loop; a
                // repeated key simply overwrites the earlier value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                // Stays null both when the key is absent and when its value is JSON null.
                2 -> invoiceDraftUrl = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        if (id == null) { throw Util.missingProperty("id", "id", reader) }
        if (status == null) { throw Util.missingProperty("status", "status", reader) }

        return Renewal(id, status, invoiceDraftUrl)
    }

    override fun toJson(writer: JsonWriter, value_: Renewal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null invoice URL is still passed on, and the writer's serializeNulls setting decides
        // whether that key appears.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("shopify_draft_order_invoice_url")
        nullableStringAdapter.toJson(writer, value_.invoiceDraftUrl)
        writer.endObject()
    }

    /**
     * The fixed label is 29 characters, which matches the capacity passed to buildString.
     */
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Renewal)") }
}
