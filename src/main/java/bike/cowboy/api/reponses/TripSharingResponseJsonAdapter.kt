/*
 * Converts TripSharingResponse to and from a JSON object with Moshi. The constructor fetches one
 * adapter per value type from Moshi. fromJson walks the object's keys, maps each one to an options
 * index and hands it to the matching adapter. Required values can fail in two places: an explicit
 * null throws as soon as it is read, and an absent key throws only after the whole object is
 * consumed. toJson writes all seven keys in a fixed order.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class TripSharingResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TripSharingResponse>() {
  /**
   * The order of these names fixes the indexes that selectName returns in fromJson, so inserting
   * or reordering a key means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "trip_uid", "status",
      "public_tracking_url", "online_viewer_count", "total_viewer_count", "online_viewers")

  /**
   * One int adapter serves id, trip_uid and both viewer counts.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val statusAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val trackingUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "trackingUrl")

  /**
   * A list adapter built over Viewer, so each element is decoded by the Moshi adapter for Viewer.
   */
  private val viewersAdapter: JsonAdapter<List<Viewer>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Viewer::class.java), emptySet(), "viewers")

  /**
   * Locals start null so that a key never seen stays null and is reported after endObject; a
   * repeated key simply overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): TripSharingResponse {
    var id: Int? = null
    var tripId: Int? = null
    var status: String? = null
    var trackingUrl: String? = null
    var onlineViewerCount: Int? = null
    var totalViewerCount: Int? = null
    var viewers: List<Viewer>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            tripId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripId",
                "trip_uid", reader)
        }
        // status may be JSON null or absent; both leave it null and raise no error.
        2 -> status = statusAdapter.fromJson(reader)
        3 -> {
          trackingUrl = trackingUrlAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("trackingUrl", "public_tracking_url", reader)
        }
        4 -> {
            onlineViewerCount = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("onlineViewerCount", "online_viewer_count", reader)
        }
        5 -> {
            totalViewerCount = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("totalViewerCount", "total_viewer_count", reader)
        }
        6 -> viewers = viewersAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped, or the next hasNext or selectName call
          // would land on the value instead of the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":1,"trip_uid":2,"public_tracking_url":"u","online_viewer_count":0} lacks
    // total_viewer_count, so missingProperty throws for that key even though every other required
    // field is set.
    return TripSharingResponse(id = id ?: throw Util.missingProperty("id", "id", reader),
        tripId = tripId ?: throw Util.missingProperty("tripId", "trip_uid", reader),
        status = status, trackingUrl = trackingUrl ?: throw Util.missingProperty("trackingUrl",
        "public_tracking_url", reader), onlineViewerCount = onlineViewerCount ?: throw
        Util.missingProperty("onlineViewerCount", "online_viewer_count", reader),
        totalViewerCount = totalViewerCount ?: throw Util.missingProperty("totalViewerCount",
        "total_viewer_count", reader), viewers = viewers)
  }

  override fun toJson(writer: JsonWriter, value: TripSharingResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("trip_uid")
    intAdapter.toJson(writer, value.tripId)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("public_tracking_url")
    trackingUrlAdapter.toJson(writer, value.trackingUrl)
    writer.name("online_viewer_count")
    intAdapter.toJson(writer, value.onlineViewerCount)
    writer.name("total_viewer_count")
    intAdapter.toJson(writer, value.totalViewerCount)
    writer.name("online_viewers")
    viewersAdapter.toJson(writer, value.viewers)
    writer.endObject()
  }

  /**
   * Capacity 41 equals the returned text's length: 21 for the prefix, 19 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TripSharingResponse").append(')') }
}
