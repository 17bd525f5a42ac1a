/*
 * Reads and writes WeekStreakHighlight JSON with Moshi, tracking which defaulted constructor
 * parameters appeared so that Kotlin defaults apply to absent keys. fromJson gathers fields into
 * local variables. It then calls the normal constructor, or, when streaks is absent, a synthetic
 * defaults constructor that is found by reflection and cached in a volatile field shared across
 * calls.
 */
package bike.cowboy.api.models.trips.highlights

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class WeekStreakHighlightJsonAdapter(moshi: Moshi) : JsonAdapter<WeekStreakHighlight>() {
  private val options: Options = Options.of("title", "streak", "description", "streaks")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableListOfBooleanAdapter: JsonAdapter<List<Boolean>?> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, Boolean::class.javaObjectType), emptySet(),
          "streaks")

  @Volatile
  private var constructorRef: Constructor<WeekStreakHighlight>? = null

  override fun fromJson(reader: JsonReader): WeekStreakHighlight {
    var title: String? = null
    var streak: String? = null
    var description: String? = null
    var streaks: List<Boolean>? = null
    // Bitmask of defaulted parameters that are still missing: all bits start set, and bit 3 (0x8)
    // stands for the fourth parameter, streaks.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        1 -> {
          streak = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streak", "streak",
              reader)
        }
        2 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        3 -> {
          streaks = nullableListOfBooleanAdapter.fromJson(reader)
          // Marks the defaulted "streaks" parameter as present
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name: skip it and its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var constructedObject: WeekStreakHighlight?
    if (mask0 == 0xfffffff7.toInt()) {
      constructedObject = WeekStreakHighlight(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          streak = streak ?: throw Util.missingProperty("streak", "streak", reader),
          description = description ?: throw Util.missingProperty("description", "description",
              reader),
          streaks = streaks
      )
    } else {
      // Some defaulted parameter is missing: use the synthetic defaults constructor
      var localConstructor: Constructor<WeekStreakHighlight>? = this.constructorRef
      if (localConstructor == null) {
        // The parameter types mirror the Kotlin synthetic constructor: the four properties, then
        // the Int mask and the default-constructor marker, which is passed as null below.
        localConstructor = WeekStreakHighlight::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java,
            MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The mask with bit 3 set tells the constructor to substitute emptyList() for streaks;
      // required fields still throw if they are missing.
      return localConstructor.newInstance(
          title ?: throw Util.missingProperty("title", "title", reader),
          streak ?: throw Util.missingProperty("streak", "streak", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          streaks, mask0, null)
    }

    return constructedObject
  }

  override fun toJson(writer: JsonWriter, value_: WeekStreakHighlight?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("streak")
    stringAdapter.toJson(writer, value_.streak)

    writer.name("description")
    stringAdapter.toJson(writer, value_.description)

    writer.name("streaks")
    nullableListOfBooleanAdapter.toJson(writer, value_.streaks)

    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WeekStreakHighlight").append(')') }
}
