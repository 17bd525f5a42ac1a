/*
 * Converts HeartZonesResponse to and from JSON with the keys "time_spent_in_zones" and "stats".
 * fromJson records in mask0 whether the zones map arrived. If it did, the plain constructor runs.
 * If it did not, a reflective call to the Kotlin defaults constructor, cached in constructorRef,
 * substitutes the empty HashMap default. Stats may be absent or null and then stays null.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeartZonesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HeartZonesResponse>() {
  private val options: Options = Options.of("time_spent_in_zones", "stats")

  /**
   * Map type arguments must be boxed, so javaObjectType is used for both Int parameters.
   */
  private val zonesAdapter: JsonAdapter<Map<Int, Int>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType,
      Int::class.javaObjectType), emptySet(), "zones")

  private val statsAdapter: JsonAdapter<Stats?> = moshi.adapter(Stats::class.java, emptySet(),
      "stats")

  @Volatile
  private var constructorRef: Constructor<HeartZonesResponse>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("HeartZonesResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): HeartZonesResponse {
    var zones: Map<Int, Int>? = null
    var stats: Stats? = null
    // Bit 0 tracks zones and is cleared only when a non-null map is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          zones = zonesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("zones", "time_spent_in_zones", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // Unlike zones, a JSON null for stats is accepted and stored as null.
        1 -> stats = statsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When zones is present, mask0 becomes -2 and zones!! cannot fail. When zones is absent, mask0
    // stays -1, the null zones argument below is ignored and the default empty map is used.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return HeartZonesResponse(
          zones = zones!!,
          stats = stats
      )
    }
    val localConstructor: Constructor<HeartZonesResponse> = this.constructorRef ?:
        HeartZonesResponse::class.java.getDeclaredConstructor(Map::class.java, Stats::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        zones,
        stats,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HeartZonesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time_spent_in_zones")
    zonesAdapter.toJson(writer, value_.zones)
    writer.name("stats")
    statsAdapter.toJson(writer, value_.stats)
    writer.endObject()
  }
}
