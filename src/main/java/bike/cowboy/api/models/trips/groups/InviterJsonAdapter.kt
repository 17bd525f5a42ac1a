/*
 * Converts between a JSON object and Inviter with Moshi, using one String adapter for the single
 * required name field. fromJson walks the object's keys, skips any it does not know, and fails if
 * name is absent or null. toJson writes the object back with only name.
 */
package bike.cowboy.api.models.trips.groups

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InviterJsonAdapter(moshi: Moshi) : JsonAdapter<Inviter>() {

  private val options: JsonReader.Options = JsonReader.Options.of("name")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): Inviter {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null here throws at once, before the object ends. If the name key appears twice,
        // the last value wins.
        0 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "name", "name", reader)
      }
    }
    reader.endObject()
    return Inviter(
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Inviter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Inviter)") }
}
