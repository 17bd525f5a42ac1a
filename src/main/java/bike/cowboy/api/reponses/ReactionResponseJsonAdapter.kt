/*
 * Maps ReactionResponse to and from JSON, with symbol and quantity required and text and
 * viewer_name optional. The viewer_name key is read into a local, passed to the authorName
 * property, and written back under the same key. Parsing gathers values while scanning the object
 * and ignores unknown keys. Required fields are checked only after the object closes.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ReactionResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ReactionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "symbol",
      "text",
      "viewer_name",
      "quantity")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "symbol")

  /**
   * Uses the same String class as stringAdapter but is typed as nullable, so text and viewer_name
   * pass null through instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  /**
   * quantity is read through the primitive int adapter; a JSON null for it throws unexpectedNull
   * below.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "quantity")

  override fun fromJson(reader: JsonReader): ReactionResponse {
    var symbol: String? = null
    var text: String? = null
    var viewername: String? = null
    var quantity: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> symbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("symbol", "symbol", reader)
        1 -> text = nullableStringAdapter.fromJson(reader)
        // A JSON null and a missing viewer_name both yield a null authorName.
        2 -> viewername = nullableStringAdapter.fromJson(reader)
        3 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity",
            reader)
        
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReactionResponse(
        symbol = symbol ?: throw Util.missingProperty("symbol", "symbol", reader), 
        text = text, 
        authorName = viewername, 
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ReactionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("symbol")
    stringAdapter.toJson(writer, value.symbol)
    writer.name("text")
    // Both optional keys are written for every value, even when they hold null.
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("viewer_name")
    nullableStringAdapter.toJson(writer, value.authorName)
    writer.name("quantity")
    intAdapter.toJson(writer, value.quantity)
    writer.endObject()
  }

  /**
   * Capacity 38 is 21 for the prefix plus 16 for "ReactionResponse" plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("ReactionResponse").append(')')
  }
}
