/*
 * Converts Theft to and from JSON, mapping url to theftUrl and user_status to status. Reading
 * fills two locals from keys in any order and skips unknown keys. It then calls the constructor
 * directly, because no field has a default.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TheftJsonAdapter(moshi: Moshi) : JsonAdapter<Theft>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url", "user_status")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "theftUrl")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * Rejects a null Theft; wrap the adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: Theft?) {
      value_ ?: throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")

      writer.beginObject()
      writer.name("url")
      stringAdapter.toJson(writer, value_.theftUrl)
      writer.name("user_status")
      nullableStringAdapter.toJson(writer, value_.status)
      writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Theft)"

    override fun fromJson(reader: JsonReader): Theft {
      var theftUrl: String? = null
      var status: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // An explicit null for url fails here, while a missing url fails only after the loop, at
          // construction.
          0 -> theftUrl = stringAdapter.fromJson(reader) ?: throw `Util`.unexpectedNull(
              "theftUrl", "url", reader)
          // status has no default, so an absent key and a JSON null both leave it null.
          1 -> status = nullableStringAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return Theft(
          theftUrl = theftUrl ?: throw `Util`.missingProperty("theftUrl", "url", reader),
          status = status
      )
    }
}
