/*
 * Reads and writes ErrorDetails, where error is required, value is nullable without a default, and
 * title and code default to null. While reading, a bit mask records which defaulted keys were
 * seen. If both were seen, the primary constructor is used. Otherwise the Kotlin default-arguments
 * constructor is found by reflection, cached in constructorRef, and called with the mask so that
 * the missing parameters get their defaults.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ErrorDetailsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error", "value", "title", "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.javaObjectType,
      emptySet(), "error")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "value")

  @Volatile
  private var constructorRef: Constructor<ErrorDetails>? = null

  override fun fromJson(reader: JsonReader): ErrorDetails {
    var error: String? = null
    var value: String? = null
    var title: String? = null
    var code: String? = null
    // Bits stay set for parameters that must take their default value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 // error
        -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
            "error", reader)
        1 // value
        -> value = nullableStringAdapter.fromJson(reader)
        2 // title
        -> {
          title = nullableStringAdapter.fromJson(reader)
          // Clears bit 2, title's parameter position, to mark that title was given and must not be
          // replaced by its default.
          mask = mask and 0x00000004.inv()
        }
        3 // code
        -> {
          code = nullableStringAdapter.fromJson(reader)
          // Bit 3 is code's position, so with only code present the mask ends as 0xfffffff7.
          mask = mask and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff3 has bits 2 and 3 both cleared, so neither title nor code needs its default and
    // the plain constructor is enough. For example, {"error":"x","title":"t"} leaves the mask at
    // 0xfffffffb and takes the reflective path.
    return if (mask == 0xfffffff3.toInt()) {
      ErrorDetails(
          error = error ?: throw Util.missingProperty("error", "error", reader),
          value = value,
          title = title,
          code = code
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: ErrorDetails::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          error ?: throw Util.missingProperty("error", "error", reader),
          value,
          title,
          code,
          mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ErrorDetails?) {
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value.value)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ErrorDetails)"
}
