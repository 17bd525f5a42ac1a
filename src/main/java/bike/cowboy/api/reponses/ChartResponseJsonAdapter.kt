/*
 * Converts between a JSON object and ChartResponse, mapping "chart_data" to an optional list of
 * ChartEntry and "summary" to a required Summary. Parsing of the elements and the summary is
 * delegated to adapters taken from Moshi at construction, so their rules apply inside this object.
 * fromJson collects both values, skips unknown keys, and checks for a missing summary only after
 * endObject.
 */
package bike.cowboy.api.reponses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.trips.ChartEntry
import bike.cowboy.api.models.trips.Summary

class ChartResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChartResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chart_data", "summary")

    private val chartEntriesAdapter: JsonAdapter<List<ChartEntry>?> = moshi.adapter<List<ChartEntry>?>(
        Types.newParameterizedType(List::class.java, ChartEntry::class.java),
        emptySet(), "chartEntries"
    )

    private val chartSummaryAdapter: JsonAdapter<Summary> =
        moshi.adapter<Summary>(Summary::class.java, emptySet(), "chartSummary")

    override fun fromJson(reader: JsonReader): ChartResponse {
        var chartEntries: List<ChartEntry>? = null
        var chartSummary: Summary? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The list adapter's type is nullable, so an absent key and an explicit null both
                // leave chartEntries null without error.
                0 -> chartEntries = chartEntriesAdapter.fromJson(reader)
                // Unlike chart_data, a JSON null summary throws immediately, naming the property
                // and the reader's path.
                1 -> chartSummary = chartSummaryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("chartSummary", "summary", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return ChartResponse(
            chartEntries,
            chartSummary ?: throw Util.missingProperty("chartSummary", "summary", reader)
        )
    }

    /**
     * Throws on a null response; otherwise both names are written in the same order the options
     * list them.
     */
    override fun toJson(writer: JsonWriter, value_: ChartResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chart_data")
        chartEntriesAdapter.toJson(writer, value_.chartEntries)
        writer.name("summary")
        chartSummaryAdapter.toJson(writer, value_.chartSummary)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(ChartResponse)")
    }
}
