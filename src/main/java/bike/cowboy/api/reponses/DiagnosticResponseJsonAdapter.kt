/*
 * Reads and writes DiagnosticResponse, whose two keys "registers" and "tests" each hold an
 * arbitrary JSON object. One map adapter serves both keys. It is built for Map with wildcard key
 * and value types, so entries keep no declared type and come back in Moshi's untyped form.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class DiagnosticResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DiagnosticResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("registers", "tests")

  /**
   * Types.subtypeOf(Any) stands for "? extends Object" and lets the adapter accept any JSON
   * values. For example, {"a": 1} reads as a map from "a" to the Double 1.0.
   */
  private val mapAdapter: JsonAdapter<Map<*, *>> =
      moshi.adapter(Types.newParameterizedType(Map::class.javaObjectType,
      Types.subtypeOf(Any::class.javaObjectType), Types.subtypeOf(Any::class.javaObjectType)),
      emptySet(), "registers")

  override fun fromJson(reader: JsonReader): DiagnosticResponse {
    var registers: Map<*, *>? = null
    var tests: Map<*, *>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 // registers
        -> registers = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registers",
            "registers", reader)
        1 // tests
        -> tests = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tests", "tests", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key fails here with missingProperty, while a present null was already rejected in
    // the loop by unexpectedNull.
    return DiagnosticResponse(
        registers = registers ?: throw Util.missingProperty("registers", "registers", reader),
        tests = tests ?: throw Util.missingProperty("tests", "tests", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DiagnosticResponse?) {
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("registers")
    mapAdapter.toJson(writer, value.registers)
    writer.name("tests")
    mapAdapter.toJson(writer, value.tests)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DiagnosticResponse)"
}
