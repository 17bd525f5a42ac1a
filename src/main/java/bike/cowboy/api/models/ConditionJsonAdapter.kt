/*
 * Maps Condition to and from a one-key JSON object {"dfc_id": n} and ignores other keys when
 * reading. The integer comes from the Moshi Int adapter. A null value fails at once, while an
 * absent key fails only after the object closes.
 */
package bike.cowboy.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ConditionJsonAdapter(moshi: Moshi) : JsonAdapter<Condition>() {
    private val options = JsonReader.Options.of("dfc_id")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "dfcId")

    override fun toString(): String = "GeneratedJsonAdapter(Condition)"

    override fun fromJson(reader: JsonReader): Condition {
        var dfcId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated dfc_id key keeps the last value read.
                0 -> dfcId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dfcId", "dfc_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Condition(dfcId = dfcId ?: throw Util.missingProperty("dfcId", "dfc_id", reader))
    }

    /**
     * A null Condition is rejected, so callers writing nullable values must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: Condition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dfc_id")
        intAdapter.toJson(writer, value_.dfcId)
        writer.endObject()
    }
}
