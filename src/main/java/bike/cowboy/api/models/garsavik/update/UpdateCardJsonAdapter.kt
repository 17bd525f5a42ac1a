/*
 * Converts UpdateCard to and from a JSON object with a single to_update key. Reading walks the
 * object's names, keeps the string under to_update, and skips any other name together with its
 * value. The card is built only after the object closes, so a missing key fails at that point.
 * Writing always emits exactly that one key.
 */
package bike.cowboy.api.models.garsavik.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class UpdateCardJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateCard>() {
  /**
   * Name table for selectName; position 0 here is what the 0 branch in fromJson matches.
   */
  private val options: Options = Options.of("to_update")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "component")

  override fun toJson(writer: JsonWriter, value_: UpdateCard?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("to_update")
    stringAdapter.toJson(writer, value_.component)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): UpdateCard {
    reader.beginObject()
    var component: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws at once rather than counting as absent; if the key repeats,
          // the last value wins.
          component = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("component", "to_update", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateCard(
      component = component ?: throw Util.missingProperty("component", "to_update", reader),
    )
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("UpdateCard").append(')')
  }
}
