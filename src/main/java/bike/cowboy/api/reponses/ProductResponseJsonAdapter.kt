/*
 * Converts ProductResponse to and from a JSON object with the keys shop_url and product_variants.
 * Each value is handed to an adapter that is fetched from the Moshi instance at construction.
 * fromJson collects values into locals while scanning keys and builds the response only once the
 * object has ended. toJson writes both keys in a fixed order.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.cms.Accessory

import com.squareup.moshi.Types

class ProductResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ProductResponse>() {
  /**
   * selectName returns the position of the key in this list, so 0 means shop_url and 1 means
   * product_variants; reordering these entries means updating the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "shop_url",
      "product_variants")

  private val shopUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "shopUrl")

  private val productVariantsAdapter: JsonAdapter<List<Accessory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Accessory::class.java),
      emptySet(), "productVariants")

  override fun fromJson(reader: JsonReader): ProductResponse {
    var shopUrl: String? = null
    var productVariants: List<Accessory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for shop_url fails here, while an absent key is caught only
          // after the loop; a repeated key overwrites the earlier value.
          shopUrl = shopUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopUrl", "shop_url", reader)
        }
        // A JSON null and a missing key both leave productVariants null.
        1 -> productVariants = productVariantsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProductResponse(
        shopUrl = shopUrl ?: throw Util.missingProperty("shopUrl", "shop_url", reader),
        productVariants = productVariants
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductResponse?) {
    // Null input is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shop_url")
    shopUrlAdapter.toJson(writer, value.shopUrl)
    writer.name("product_variants")
    productVariantsAdapter.toJson(writer, value.productVariants)
    writer.endObject()
  }

  /**
   * Capacity 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for "ProductResponse" and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("ProductResponse").append(')')
  }
}
