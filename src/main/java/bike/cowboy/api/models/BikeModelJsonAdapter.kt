/*
 * Reads and writes BikeModel as a JSON object with name, description and skus; the sku list goes
 * through a List<Sku> adapter taken from the Moshi instance. Reading fills three nullable locals
 * while walking the object and skips unknown keys. It then checks the locals in the order name,
 * description, skus before calling the constructor.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BikeModelJsonAdapter(moshi: Moshi) : JsonAdapter<BikeModel>() {
  /**
   * The indices 0 to 2 that selectName returns follow this order and pick the when branches below.
   */
  private val options = JsonReader.Options.of("name", "description", "skus")

  /**
   * Shared by name and description.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

  /**
   * Types.newParameterizedType builds the List<Sku> type, so Moshi resolves an adapter that knows
   * the element type rather than a raw list.
   */
  private val listOfSkuAdapter = moshi.adapter<List<Sku>>(
      Types.newParameterizedType(List::class.java, Sku::class.java),
      emptySet(),
      "skus"
  )

  override fun toString(): String = "GeneratedJsonAdapter(BikeModel)"

  override fun fromJson(reader: JsonReader): BikeModel {
    var name: String? = null
    var description: String? = null
    var skus: List<Sku>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }

        1 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
        }
        2 -> {
          skus = listOfSkuAdapter.fromJson(reader)
          if (skus == null) {
            throw Util.unexpectedNull("skus", "skus", reader)
          }
        }
      }
    }

    reader.endObject()

    // The first missing key in this order is the one reported; an empty object {} fails on name.
    return when {
      name == null -> throw Util.missingProperty("name", "name", reader)
      description == null -> throw Util.missingProperty("description", "description", reader)
      skus == null -> throw Util.missingProperty("skus", "skus", reader)
      else -> BikeModel(name, description, skus)
    }
  }

  override fun toJson(writer: JsonWriter, value_: BikeModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("skus")
    listOfSkuAdapter.toJson(writer, value_.skus)
    writer.endObject()
  }
}
