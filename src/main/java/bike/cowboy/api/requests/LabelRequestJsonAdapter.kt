/*
 * Reads and writes LabelRequest as {"user_label": string or null}. Because userLabel has a
 * default, fromJson records in a bit mask whether the key appeared, then uses that mask to choose
 * how to construct the object. toJson writes user_label from the current value.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LabelRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LabelRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_label")

  private val userLabelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "userLabel")

  @Volatile
  private var constructorRef: Constructor<LabelRequest>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LabelRequest").append(')') }

  override fun fromJson(reader: JsonReader): LabelRequest {
    var userLabel: String? = null
    // All bits start set, meaning every defaulted parameter still takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userLabel = userLabelAdapter.fromJson(reader)
          // Clearing bit 0 marks userLabel as supplied, turning -1 into -2, even when the JSON
          // value is null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key was present the mask is -2 and the constructor is called directly. If it was
    // absent the mask stays -1, so Kotlin's default-argument constructor sees bit 0 set and
    // applies the null default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      LabelRequest(
          userLabel = userLabel
      )
    }
    else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LabelRequest> = this.constructorRef ?:
          LabelRequest::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          userLabel,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LabelRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_label")
    userLabelAdapter.toJson(writer, value.userLabel)
    writer.endObject()
  }
}
