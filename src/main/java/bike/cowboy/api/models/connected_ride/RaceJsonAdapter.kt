/*
 * Converts Race to and from a JSON object whose five keys are all required. The nested user object
 * goes to an Opponent adapter from the same Moshi instance, and the trip_distances array goes to a
 * list-of-Int adapter. fromJson gathers values in nullable locals in whatever order keys arrive,
 * then builds Race after endObject. toJson writes the keys back in the options order.
 */
package bike.cowboy.api.models.connected_ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class RaceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Race>() {
  /**
   * Index order must match the when cases in fromJson: id is 0 and trip_distances is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "user", "total_time_seconds",
      "total_distance_meters", "trip_distances")

  /**
   * This single primitive Int adapter handles id, total_time_seconds and total_distance_meters.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "raceId")

  private val opponentAdapter: JsonAdapter<Opponent> =
      moshi.adapter<Opponent>(Opponent::class.java, emptySet(), "opponent")

  /**
   * The element type is the boxed Integer because a generic List cannot hold primitive ints; the
   * parameterized type is built at runtime with Types.newParameterizedType.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "dashboards")

  public override fun fromJson(reader: JsonReader): Race {
    var raceId: Int? = null
    var opponent: Opponent? = null
    var totalTimeInSeconds: Int? = null
    var totalDistanceInMeters: Int? = null
    var dashboards: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> raceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("raceId", "id",
            reader)
        // opponentAdapter reads the whole nested user object before this loop moves on to the next
        // key.
        1 -> opponent = opponentAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("opponent", "user", reader)
        2 -> totalTimeInSeconds = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totalTimeInSeconds", "total_time_seconds", reader)
        3 -> totalDistanceInMeters = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totalDistanceInMeters", "total_distance_meters", reader)
        // An empty array yields an empty list and is accepted; only JSON null or an absent key is
        // rejected.
        4 -> dashboards = listOfIntAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dashboards", "trip_distances", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":3,"id":5,...} ends with raceId = 5 because each match overwrites the local,
    // while leaving out trip_distances throws missingProperty for dashboards only here, after
    // endObject.
    return Race(
        raceId = raceId ?: throw Util.missingProperty("raceId", "id", reader),
        opponent = opponent ?: throw Util.missingProperty("opponent", "user", reader),
        totalTimeInSeconds = totalTimeInSeconds ?: throw Util.missingProperty("totalTimeInSeconds",
            "total_time_seconds", reader),
        totalDistanceInMeters = totalDistanceInMeters ?:
            throw Util.missingProperty("totalDistanceInMeters", "total_distance_meters", reader),
        dashboards = dashboards ?: throw Util.missingProperty("dashboards", "trip_distances",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Race?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.raceId)

    writer.name("user")
    opponentAdapter.toJson(writer, value_.opponent)

    writer.name("total_time_seconds")
    intAdapter.toJson(writer, value_.totalTimeInSeconds)

    writer.name("total_distance_meters")
    intAdapter.toJson(writer, value_.totalDistanceInMeters)

    writer.name("trip_distances")
    listOfIntAdapter.toJson(writer, value_.dashboards)

    writer.endObject()
  }

  /**
   * Capacity 26 equals the output length: a 20-character prefix, two parentheses and the 4 letters
   * of Race.
   */
  public override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter").append('(').append("Race").append(')')
  }
}
