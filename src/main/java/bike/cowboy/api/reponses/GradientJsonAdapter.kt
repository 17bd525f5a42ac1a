/*
 * Converts Gradient to and from a JSON object with "progress" and "grade". fromJson uses a bitmask
 * to note whether progress was seen. If it was, the plain constructor builds the object. If it was
 * not, the Kotlin defaults constructor is used instead; it is found by reflection and cached in
 * constructorRef.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GradientJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Gradient>() {
  private val options: Options = Options.of("progress", "grade")

  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.java, emptySet(), "stop")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "grade")

  @Volatile
  private var constructorRef: Constructor<Gradient>? = null

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Gradient").append(')')
  }

  public override fun fromJson(reader: JsonReader): Gradient {
    var stop: Float? = 0.00f
    var grade: String? = null
    // All bits set means every defaulted parameter is still unset; bit 0 stands for stop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for progress fails here instead of falling back to 0.
          stop = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stop", "progress", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> grade = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("grade", "grade", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When progress is present, mask0 is -2 (0xfffffffe) and the plain constructor runs. When only
    // grade is present, mask0 stays -1, and the defaults constructor gives stop 0f while ignoring
    // the value passed below.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Gradient(
          stop = stop!!,
          grade = grade ?: throw Util.missingProperty("grade", "grade", reader)
      )
    }
    val localConstructor: Constructor<Gradient> = this.constructorRef ?:
        Gradient::class.java.getDeclaredConstructor(Float::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // A missing grade fails while the arguments are evaluated, before newInstance is reached. The
    // trailing null fills the marker parameter.
    return localConstructor.newInstance(
        stop,
        grade ?: throw Util.missingProperty("grade", "grade", reader),
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Gradient?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("progress")
    floatAdapter.toJson(writer, value_.stop)
    writer.name("grade")
    stringAdapter.toJson(writer, value_.grade)
    writer.endObject()
  }
}
