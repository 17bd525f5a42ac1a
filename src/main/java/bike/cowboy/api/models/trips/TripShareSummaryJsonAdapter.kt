/*
 * Converts TripShareSummary to and from a JSON object keyed "top_reaction" and "reactions".
 * fromJson reads keys in any order, routes each by its index in options to a delegate adapter, and
 * skips unknown keys. toJson always writes both keys and emits null for absent values.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import bike.cowboy.api.reponses.ReactionResponse

import com.squareup.moshi.Types

internal class TripShareSummaryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TripShareSummary>() {
  private val options: Options = Options.of("top_reaction", "reactions")

  private val nullableReactionResponseAdapter: JsonAdapter<ReactionResponse?> =
    moshi.adapter<ReactionResponse?>(
      ReactionResponse::class.java,
      emptySet(),
      "topReaction",
    )

  /**
   * Types.newParameterizedType keeps the ReactionResponse element type, so Moshi resolves a list
   * adapter that decodes each element rather than a raw List.
   */
  private val nullableListOfReactionResponseAdapter: JsonAdapter<List<ReactionResponse>?> =
    moshi.adapter<List<ReactionResponse>?>(
      Types.newParameterizedType(List::class.java, ReactionResponse::class.java),
      emptySet(),
      "reactions",
    )

  override fun fromJson(reader: JsonReader): TripShareSummary {
    var topReaction: ReactionResponse? = null
    // If a key appears twice, the later value overwrites the earlier one, and missing keys leave
    // null.
    var reactions: List<ReactionResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> topReaction = this.nullableReactionResponseAdapter.fromJson(reader)
        1 -> reactions = this.nullableListOfReactionResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TripShareSummary(
      topReaction = topReaction,
      reactions = reactions,
    )
  }

  override fun toJson(writer: JsonWriter, `value`: TripShareSummary?) {
    // A null summary is rejected here rather than written as JSON null; callers that need JSON
    // null wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("top_reaction")
    this.nullableReactionResponseAdapter.toJson(writer, value.topReaction)
    writer.name("reactions")
    this.nullableListOfReactionResponseAdapter.toJson(writer, value.reactions)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TripShareSummary)"
}
