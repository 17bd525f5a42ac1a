/*
 * Reads and writes one ConnectedResponse.Event as a JSON object with snake_case keys, matching
 * each key to its property by its index in options. Four adapters are looked up once in the
 * constructor and reused. The non-null string adapter serves both uuid and type, and the nullable
 * one serves both description and image_url. uuid, start_distance and type are required, and the
 * other three may be absent or null.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ConnectedResponse_EventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConnectedResponse.Event>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is uuid and 5 is image_url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "start_distance",
      "end_distance", "type", "description", "image_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.javaObjectType,
      emptySet(), "uuid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "startDistance")

  /**
   * Boxed Int type, so an explicit JSON null for end_distance decodes to null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "endDistance")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  override fun fromJson(reader: JsonReader): ConnectedResponse.Event {
    var uuid: String? = null
    var startDistance: Int? = null
    var endDistance: Int? = null
    var type: String? = null
    var description: String? = null
    var imageUrl: String? = null
    reader.beginObject()
    // Keys may arrive in any order, and a repeated key overwrites the earlier value, so the last
    // one wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 // uuid
        -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 // startDistance
        -> startDistance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDistance", "start_distance", reader)
        2 // endDistance
        -> endDistance = nullableIntAdapter.fromJson(reader)
        3 // type
        -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        4 // description
        -> description = nullableStringAdapter.fromJson(reader)
        5 // imageUrl
        -> imageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared leaves its local null and raises missingProperty here,
    // after the whole object is consumed. An explicit null was already rejected by unexpectedNull
    // in the loop.
    return ConnectedResponse.Event(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        startDistance = startDistance ?: throw Util.missingProperty("startDistance", "start_distance", reader),
        endDistance = endDistance,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        description = description,
        imageUrl = imageUrl
    )
  }

  /**
   * Writes all six keys in a fixed order, and the nullable adapters handle null end_distance,
   * description or image_url.
   */
  override fun toJson(writer: JsonWriter, value: ConnectedResponse.Event?) {
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("start_distance")
    intAdapter.toJson(writer, value.startDistance)
    writer.name("end_distance")
    nullableIntAdapter.toJson(writer, value.endDistance)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ConnectedResponse.Event)"
}
