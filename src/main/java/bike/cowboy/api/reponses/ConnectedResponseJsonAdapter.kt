/*
 * Converts a ConnectedResponse to and from a JSON object whose only known key is "events", a list
 * whose elements go through the adapter Moshi supplies for ConnectedResponse.Event. Reading needs
 * "events" to be present and non-null, and writing always emits it.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class ConnectedResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConnectedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("events")

  /**
   * Built once from the List<ConnectedResponse.Event> type, so each element is decoded and encoded
   * by the Event adapter Moshi resolves for that type.
   */
  private val eventsAdapter: JsonAdapter<List<ConnectedResponse.Event>> =
      moshi.adapter(Types.newParameterizedType(List::class.javaObjectType,
      ConnectedResponse.Event::class.javaObjectType), emptySet(), "events")

  override fun fromJson(reader: JsonReader): ConnectedResponse {
    var events: List<ConnectedResponse.Event>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any other key.
      when (reader.selectName(options)) {
        0 // events
        -> events = eventsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events", "events",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConnectedResponse(
        events = events ?: throw Util.missingProperty("events", "events", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ConnectedResponse?) {
    requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("events")
    eventsAdapter.toJson(writer, value.events)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ConnectedResponse)"
}
