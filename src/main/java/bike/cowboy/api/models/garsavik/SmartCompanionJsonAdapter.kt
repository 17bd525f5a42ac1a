/*
 * Converts between SmartCompanion and a JSON object holding an int id and arrays of tips and
 * cards. The list adapters come from Moshi's collection support for List<Tip> and List<Card>,
 * which passes each element to the adapter for its element type. Card elements reach
 * CardJsonAdapter through Moshi's generated-adapter lookup. All three keys are required: fromJson
 * collects them in any order and checks for any that are absent after the object closes.
 */
package bike.cowboy.api.models.garsavik

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

@SuppressWarnings("unused", "DEPRECATION",
    "UncheckedCast", "RedundantExplicitType", "LocalVariableName",
    "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "SpellCheckingInspection",
)
public class SmartCompanionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SmartCompanion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "tips", "cards")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.java,
    emptySet(),
    "id"
  )

  /**
   * Types.newParameterizedType builds the List<Tip> type at runtime, because a Kotlin class
   * literal cannot carry a type argument.
   */
  private val listOfTipAdapter: JsonAdapter<List<Tip>> = moshi.adapter(
    Types.newParameterizedType(List::class.java,
    Tip::class.java),
    emptySet(),
    "tips"
  )

  private val listOfCardAdapter: JsonAdapter<List<Card>> = moshi.adapter(
    Types.newParameterizedType(List::class.java,
    Card::class.java),
    emptySet(),
    "cards"
  )

  /**
   * 36 is 21 for GeneratedJsonAdapter( plus 14 for SmartCompanion plus 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("SmartCompanion")
            append(')') }

  override fun fromJson(reader: JsonReader): SmartCompanion {
    var id: Int? = null
    var tips: List<Tip>? = null
    var cards: List<Card>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "id", reader)
        // An empty array gives an empty list and is accepted; a null value is rejected here, and a
        // missing key is rejected after the loop.
        1 -> tips = listOfTipAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("tips", "tips", reader)
        2 -> cards = listOfCardAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("cards", "cards", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SmartCompanion(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      tips = tips ?: throw Util.missingProperty("tips", "tips", reader),
      cards = cards ?: throw Util.missingProperty("cards", "cards", reader)
    )
  }

  /**
   * Nulls are rejected; wrap the adapter with nullSafe() when writing a SmartCompanion that may be
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: SmartCompanion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("tips")
    listOfTipAdapter.toJson(writer, value_.tips)
    writer.name("cards")
    listOfCardAdapter.toJson(writer, value_.cards)
    writer.endObject()
  }
}
