/*
 * Reads and writes a ReactionRequest whose two keys are both optional. fromJson records which keys
 * it saw in a bit mask. When a key is missing, it builds the object through a reflective
 * constructor that applies defaults to the properties whose bits stay set. toJson always writes
 * both keys.
 */
package bike.cowboy.api.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReactionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReactionRequest>() {
  @Volatile
  private var constructorRef: Constructor<ReactionRequest>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("reaction", "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "reaction")

  override fun fromJson(reader: JsonReader): ReactionRequest {
    var reaction: String? = null
    var type: String? = null
    // One bit per property; a cleared bit means the property was read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          reaction = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1 and 2 from -1 gives -4, so this holds only when both keys appeared; with
    // only reaction read, the mask is -2 and falls through.
    if (mask == -4) {
      // Every property was present, no defaults needed.
      return ReactionRequest(
          reaction = reaction,
          type = type
      )
    }
    // Use the synthetic constructor so missing properties get their defaults.
    val constructor: Constructor<ReactionRequest> = constructorRef
        ?: ReactionRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
    // The mask tells the constructor which arguments to replace with defaults, and null fills the
    // marker parameter.
    return constructor.newInstance(reaction, type, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: ReactionRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reaction")
    nullableStringAdapter.toJson(writer, value.reaction)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(ReactionRequest)")
  }
}
