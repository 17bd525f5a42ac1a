/*
 * Reads and writes Change as a JSON object with three required string members, all through one
 * shared String adapter. fromJson dispatches on the index that selectName returns, skips unknown
 * keys, then checks that every field was set. toJson writes direction, difference and versus in
 * that order.
 */
package bike.cowboy.api.models.trips.highlights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeJsonAdapter(moshi: Moshi) : JsonAdapter<Change>() {

  /**
   * Index 0 is direction, 1 is difference and 2 is versus; the when branches depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("direction", "difference",
      "versus")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "direction")

  override fun fromJson(reader: JsonReader): Change {
    var direction: String? = null
    var difference: String? = null
    var versus: String? = null
    reader.beginObject()
    // Keys may arrive in any order, and a repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> direction = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "direction", "direction", reader)
        1 -> difference = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "difference", "difference", reader)
        2 -> versus = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versus", "versus",
            reader)
      }
    }
    reader.endObject()
    // Given {"direction":"up"} alone, difference is reported missing first, because the checks run
    // in argument order.
    return Change(
        direction = direction ?: throw Util.missingProperty("direction", "direction", reader),
        difference = difference ?: throw Util.missingProperty("difference", "difference", reader),
        versus = versus ?: throw Util.missingProperty("versus", "versus", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Change?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("direction")
    this.stringAdapter.toJson(writer, value_.direction)
    writer.name("difference")
    this.stringAdapter.toJson(writer, value_.difference)
    writer.name("versus")
    this.stringAdapter.toJson(writer, value_.versus)
    writer.endObject()
  }

  /**
   * The capacity passed to buildString equals the length of the label, so the builder never
   * resizes.
   */
  override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Change)") }
}
