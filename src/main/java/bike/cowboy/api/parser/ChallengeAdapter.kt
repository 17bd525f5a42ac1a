/*
 * Parses a polymorphic Challenge by reading the value as a generic map, choosing a concrete
 * subtype from its "type" field, and re-parsing the same data with that subtype's Moshi adapter.
 * Writing produces no output.
 */
package bike.cowboy.api.parser

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.internal.Util
import app.core2.AppHolder
import androidx.annotation.Keep
import bike.cowboy.api.models.connected_ride.Challenge
import bike.cowboy.api.models.connected_ride.ChallengeBurn
import bike.cowboy.api.models.connected_ride.ChallengeHit
import bike.cowboy.api.models.connected_ride.ChallengePush
import bike.cowboy.api.models.connected_ride.ChallengeRace

@Keep
public class ChallengeAdapter : JsonAdapter<Challenge>() {
  @ToJson
  public override fun toJson(writer: JsonWriter, value: Challenge?) {
  }

  @FromJson
  public override fun fromJson(reader: JsonReader): Challenge? {
    // readJsonValue consumes the whole value; anything that is not an object, or that lacks a
    // string "type", yields null.
    val map = reader.readJsonValue() as? Map<*, *> ?: return null
    val type = map["type"] as? String ?: return null

    // Re-serialize the map so it can be parsed as the concrete challenge type
    val json = (AppHolder.koin.get<Any>(Moshi::class) as Moshi)
        .adapter<Any>(Any::class.java, Util.NO_ANNOTATIONS, null).toJson(map)

    // Matching ignores case, so "HIT" and "Hit" both give ChallengeHit; any other type gives null.
    return when (type.lowercase()) {
      "hit" -> (AppHolder.koin.get<Any>(Moshi::class) as Moshi)
          .adapter<ChallengeHit>(ChallengeHit::class.java, Util.NO_ANNOTATIONS, null).fromJson(json)
      "burn" -> (AppHolder.koin.get<Any>(Moshi::class) as Moshi)
          .adapter<ChallengeBurn>(ChallengeBurn::class.java, Util.NO_ANNOTATIONS, null).fromJson(json)
      "push" -> (AppHolder.koin.get<Any>(Moshi::class) as Moshi)
          .adapter<ChallengePush>(ChallengePush::class.java, Util.NO_ANNOTATIONS, null).fromJson(json)
      "race" -> (AppHolder.koin.get<Any>(Moshi::class) as Moshi)
          .adapter<ChallengeRace>(ChallengeRace::class.java, Util.NO_ANNOTATIONS, null).fromJson(json)
      else -> null
    }
  }
}
