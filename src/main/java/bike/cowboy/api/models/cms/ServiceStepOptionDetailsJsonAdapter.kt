/*
 * Converts between a JSON object and ServiceStepOptionDetails using Moshi, reading the keys title,
 * text, price, in_stock and required_for_service. fromJson walks the object once, storing each
 * recognised value in a local and skipping unknown keys, then builds the result. toJson writes the
 * same five keys back in a fixed order. Only title is required; the other four may be absent or
 * null and then stay null.
 */
package bike.cowboy.api.models.cms

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceStepOptionDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceStepOptionDetails>() {
  /**
   * selectName returns the position of a name in this list, so branches 0 to 4 below depend on
   * this order; for example, "price" is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text",
      "price", "in_stock", "required_for_service")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  /**
   * This adapter is looked up by the boxed Boolean type, so a JSON null decodes to null instead of
   * failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInStock")

  override fun fromJson(reader: JsonReader): ServiceStepOptionDetails {
    var title: String? = null
    var text: String? = null
    var price: String? = null
    var isInStock: Boolean? = null
    var required: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            title = stringAdapter.fromJson(reader)
            // A literal "title": null fails here at once, while an absent title only fails after
            // the loop, when the result is built.
            if (title == null) {
                throw Util.unexpectedNull("title", "title", reader)
            }
        }
        1 -> {
            text = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
            price = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
            isInStock = nullableBooleanAdapter.fromJson(reader)
        }
        4 -> {
            required = nullableBooleanAdapter.fromJson(reader)
        }
        -1 -> {
            // Unknown name: skip it together with its value.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value. For example, {"title":"A","in_stock":true}
    // gives title A, isInStock true and the other three null.
    return ServiceStepOptionDetails(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        text = text,
        price = price,
        isInStock = isInStock,
        required = required
    )
  }

  override fun toJson(writer: JsonWriter, value_: ServiceStepOptionDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value_.price)
    writer.name("in_stock")
    nullableBooleanAdapter.toJson(writer, value_.isInStock)
    writer.name("required_for_service")
    nullableBooleanAdapter.toJson(writer, value_.required)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(ServiceStepOptionDetails)") }
}
