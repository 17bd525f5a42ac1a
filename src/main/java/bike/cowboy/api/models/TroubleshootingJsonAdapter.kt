/*
 * Converts Troubleshooting to and from JSON with Moshi, handing the condition list to an adapter
 * for List<Condition> and writing the three keys in a fixed order. Reading accepts keys in any
 * order and skips unknown ones. No field has a default, so every field is required. A field fails
 * on an explicit null inside the loop, and on an absent key when the object is built.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class TroubleshootingJsonAdapter(moshi: Moshi) : JsonAdapter<Troubleshooting>() {

    private val options: JsonReader.Options = JsonReader.Options.of("conditions", "banner", "question_id")

    /**
     * Built from a parameterized List<Condition> type so that Moshi resolves the element adapter;
     * each item is then read and written by whatever adapter Moshi has for Condition.
     */
    private val listOfConditionAdapter: JsonAdapter<List<Condition>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Condition::class.java), emptySet(), "conditions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "banner")

    /**
     * Uses the primitive int type to match the non-null questionId property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "questionId")

    override fun toJson(writer: JsonWriter, value_: Troubleshooting?) {
      value_ ?: throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")

      writer.beginObject()
      writer.name("conditions")
      listOfConditionAdapter.toJson(writer, value_.conditions)
      writer.name("banner")
      stringAdapter.toJson(writer, value_.banner)
      writer.name("question_id")
      intAdapter.toJson(writer, value_.questionId)
      writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Troubleshooting)"

    override fun fromJson(reader: JsonReader): Troubleshooting {
      var conditions: List<Condition>? = null
      var banner: String? = null
      var questionId: Int? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> conditions = listOfConditionAdapter.fromJson(reader) ?: throw `Util`.unexpectedNull(
              "conditions", "conditions", reader)
          1 -> banner = stringAdapter.fromJson(reader) ?: throw `Util`.unexpectedNull("banner",
              "banner", reader)
          2 -> questionId = intAdapter.fromJson(reader) ?: throw `Util`.unexpectedNull("questionId",
              "question_id", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // A missing question_id raises a missing-property error rather than defaulting to zero,
      // because questionId has no default value.
      return Troubleshooting(
          conditions = conditions ?: throw `Util`.missingProperty("conditions", "conditions",
              reader),
          banner = banner ?: throw `Util`.missingProperty("banner", "banner", reader),
          questionId = questionId ?: throw `Util`.missingProperty("questionId", "question_id",
              reader)
      )
    }
}
