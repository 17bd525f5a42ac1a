/*
 * Converts between ServiceLine and a two-key JSON object. Both title and price must be present,
 * non-null strings, and other keys are ignored. A single String adapter handles both fields in
 * each direction.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceLineJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceLine>() {
  private val options: Options = Options.of("title", "price")

  /**
   * Shared by title and price, despite being requested under the name title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): ServiceLine {
    var title: String? = null
    var price: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null title throws here immediately, while an absent one is caught only after
          // endObject.
          title =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "title",
              "title",
              reader,
            )
        }
        1 -> {
          price =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "price",
              "price",
              reader,
            )
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName comes first because selectName does not consume an unmatched name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"title":"Brakes"}, the loop ends with price still null, so construction throws
    // missingProperty for price.
    return ServiceLine(
      title = title ?: throw Util.missingProperty("title", "title", reader),
      price = price ?: throw Util.missingProperty("price", "price", reader),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value_: ServiceLine?,
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("price")
    stringAdapter.toJson(writer, value_.price)
    writer.endObject()
  }

  /**
   * Capacity 33 is the exact length of the text.
   */
  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(ServiceLine)") }
}
