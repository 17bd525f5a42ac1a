/*
 * Converts BatteryDay to and from a JSON object with six keys, handing each value to a String,
 * LocalDate or Int adapter obtained from the Moshi instance. fromJson reads keys in any order into
 * nullable locals, then builds the object after endObject, so a missing key fails only once the
 * whole object has been read. toJson writes all six keys in declaration order and refuses a null
 * value.
 */
package bike.cowboy.api.models.garsavik.battery

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDate

class BatteryDayJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BatteryDay>() {
  /**
   * Positions in this list match the when cases in fromJson, so reordering it without renumbering
   * the cases would route values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("day", "date", "sod_soc",
      "eod_soc", "min_soc", "max_soc")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "day")

  /**
   * The accepted date text format is decided by the LocalDate adapter the Moshi instance returns,
   * not by this class.
   */
  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "date")

  /**
   * One Int adapter is shared by all four state-of-charge fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "startOfDaySoc")

  override fun toString(): String = "GeneratedJsonAdapter(BatteryDay)"

  override fun fromJson(reader: JsonReader): BatteryDay {
    var day: String? = null
    var date: LocalDate? = null
    var startOfDaySoc: Int? = null
    var endOfDaySoc: Int? = null
    var minSoc: Int? = null
    var maxSoc: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for any known key throws at once rather than being treated as absent. An
      // unknown key has both its name and value skipped.
      when (reader.selectName(options)) {
        0 -> {
          day = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
        }
        1 -> {
          date = localDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
              reader)
        }
        2 -> {
          startOfDaySoc = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startOfDaySoc",
              "sod_soc", reader)
        }
        3 -> {
          endOfDaySoc = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endOfDaySoc",
              "eod_soc", reader)
        }
        4 -> {
          minSoc = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minSoc", "min_soc",
              reader)
        }
        5 -> {
          maxSoc = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxSoc", "max_soc",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object holding only day and date passes the loop, then throws here naming
    // startOfDaySoc and sod_soc.
    return BatteryDay(
        day = day ?: throw Util.missingProperty("day", "day", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        startOfDaySoc = startOfDaySoc ?: throw Util.missingProperty("startOfDaySoc", "sod_soc",
            reader),
        endOfDaySoc = endOfDaySoc ?: throw Util.missingProperty("endOfDaySoc", "eod_soc", reader),
        minSoc = minSoc ?: throw Util.missingProperty("minSoc", "min_soc", reader),
        maxSoc = maxSoc ?: throw Util.missingProperty("maxSoc", "max_soc", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: BatteryDay?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day")
    stringAdapter.toJson(writer, value.day)
    writer.name("date")
    localDateAdapter.toJson(writer, value.date)
    writer.name("sod_soc")
    intAdapter.toJson(writer, value.startOfDaySoc)
    writer.name("eod_soc")
    intAdapter.toJson(writer, value.endOfDaySoc)
    writer.name("min_soc")
    intAdapter.toJson(writer, value.minSoc)
    writer.name("max_soc")
    intAdapter.toJson(writer, value.maxSoc)
    writer.endObject()
  }
}
