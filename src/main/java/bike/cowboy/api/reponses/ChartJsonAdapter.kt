/*
 * Converts between a JSON object and Chart, reading the keys "data", "max", "min" and "avg" and
 * writing all four back. fromJson makes one pass over the object and keeps matched values in
 * locals, so keys may come in any order. It builds the Chart only after endObject, and "data" is
 * the only key that must be present. toJson refuses a null Chart and writes the keys in a fixed
 * order.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChartJsonAdapter(moshi: Moshi) : JsonAdapter<Chart>() {
    /**
     * Each name's position here is the branch number matched in fromJson's when, so reordering
     * this list without reordering the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "max", "min", "avg")

    private val dataAdapter: JsonAdapter<List<Double>?> =
        moshi.adapter<List<Double>?>(
            Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
            emptySet(),
            "data"
        )

    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "max")

    override fun fromJson(reader: JsonReader): Chart {
        var data: List<Double>? = null
        var max: Double? = null
        var min: Double? = null
        var avg: Double? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "data" throws here, while an absent "data" is caught
                // after the loop. For example, {"max":2.5,"data":[1.0,2.5],"x":0} yields
                // Chart([1.0, 2.5], 2.5, null, null), with "x" skipped.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                // A repeated key overwrites the earlier value, and max, min and avg stay null when
                // absent or null.
                1 -> max = doubleAdapter.fromJson(reader)
                2 -> min = doubleAdapter.fromJson(reader)
                3 -> avg = doubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Chart(
            data ?: throw Util.missingProperty("data_", "data", reader),
            max,
            min,
            avg
        )
    }

    override fun toJson(writer: JsonWriter, value_: Chart?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("max")
        doubleAdapter.toJson(writer, value_.max)
        writer.name("min")
        doubleAdapter.toJson(writer, value_.min)
        writer.name("avg")
        doubleAdapter.toJson(writer, value_.avg)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(Chart)")
    }
}
