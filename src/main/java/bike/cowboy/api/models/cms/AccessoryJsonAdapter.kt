/*
 * Reads and writes Accessory JSON using per-field adapters from the supplied Moshi instance.
 * fromJson accepts keys in any order and keeps each value in a nullable local until the object
 * ends, then checks that all six required fields arrived; toJson writes all eight keys in a fixed
 * order. The options list, the when indices and the constructor arguments must stay aligned by
 * position.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccessoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Accessory>() {
    /**
     * selectName returns a position in this list, so "price" at index 2 lands in branch 2;
     * inserting a key shifts every later branch, and the when below must be changed to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "sku", "price", "full_price", "currency", "image_url", "handle", "product_variant_url"
    )

    /**
     * Serves all five required string fields, not only title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, 
        emptySet(), "title")

    /**
     * Uses the primitive float type for the required price, while fullPrice below uses the boxed
     * type so that it can hold null.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, 
        emptySet(), "price")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, 
        emptySet(), "fullPrice")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, 
        emptySet(), "imageUrl")

    override fun toString(): String = "GeneratedJsonAdapter(Accessory)"

    override fun fromJson(reader: JsonReader): Accessory {
        // A local that is still null after the loop means its key never appeared, and
        // Util.missingProperty reports that for required fields.
        var title: String? = null
        var sku: String? = null
        var price: Float? = null
        var fullPrice: Float? = null
        var currency: String? = null
        var imageUrl: String? = null
        var handle: String? = null
        var productVariantUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
                2 -> price = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                // There is no null check, so an explicit null and an absent key both leave
                // fullPrice null.
                3 -> fullPrice = nullableFloatAdapter.fromJson(reader)
                4 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                5 -> imageUrl = nullableStringAdapter.fromJson(reader)
                6 -> handle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("handle", "handle", reader)
                7 -> productVariantUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productVariantUrl", "product_variant_url", reader)
                -1 -> {
                    // Unknown keys are skipped whole, so extra fields in the payload never make
                    // decoding fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Accessory(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
            price = price ?: throw Util.missingProperty("price", "price", reader),
            fullPrice = fullPrice,
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            imageUrl = imageUrl,
            handle = handle ?: throw Util.missingProperty("handle", "handle", reader),
            productVariantUrl = productVariantUrl ?: throw Util.missingProperty("productVariantUrl", "product_variant_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Accessory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        writer.name("price")
        floatAdapter.toJson(writer, value_.price)
        writer.name("full_price")
        // A null fullPrice still goes through the adapter, so the key is written with a null value
        // unless the writer is set to drop nulls.
        nullableFloatAdapter.toJson(writer, value_.fullPrice)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("handle")
        stringAdapter.toJson(writer, value_.handle)
        writer.name("product_variant_url")
        stringAdapter.toJson(writer, value_.productVariantUrl)
        writer.endObject()
    }
}
