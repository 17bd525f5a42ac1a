/*
 * Converts TripBike to and from a JSON object with the keys nickname, model and sku. Each value is
 * handed to an adapter fetched from the Moshi instance when this adapter is built. Writing emits
 * the three keys in a fixed order. Reading accepts them in any order, keeps the last value of a
 * repeated key and skips unknown keys. It builds the TripBike only after the whole object is
 * consumed, and throws if model or sku is null or absent.
 */
package bike.cowboy.api.models.trips

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import bike.cowboy.api.models.Model
import bike.cowboy.api.models.Sku

class TripBikeJsonAdapter(moshi: Moshi) : JsonAdapter<TripBike>() {
    /**
     * Each name's position here is the case number the when in fromJson matches on, so reordering
     * this list would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nickname", "model", "sku")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "nickname"
    )

    private val modelAdapter: JsonAdapter<Model> = moshi.adapter(
        Model::class.java,
        emptySet(), "model"
    )

    private val skuAdapter: JsonAdapter<Sku> = moshi.adapter(
        Sku::class.java,
        emptySet(), "sku"
    )

    override fun toJson(writer: JsonWriter, value_: TripBike?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("model")
        modelAdapter.toJson(writer, value_.model)
        writer.name("sku")
        skuAdapter.toJson(writer, value_.sku)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TripBike {
        var nickname: String? = null
        var model: Model? = null
        var sku: Sku? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nickname = nullableStringAdapter.fromJson(reader)
                1 -> {
                    model = modelAdapter.fromJson(reader)
                    if (model == null) {
                        throw Util.unexpectedNull(
                            "model", "model", reader
                        )
                    }
                }
                2 -> {
                    sku = skuAdapter.fromJson(reader)
                    if (sku == null) {
                        throw Util.unexpectedNull(
                            "sku", "sku", reader
                        )
                    }
                }
                -1 -> {
                    // Unknown key: both the name and its whole value, nested or not, are consumed
                    // so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only when the key never appeared, since a present null was already rejected
        // inside the loop.
        if (model == null) {
            throw Util.missingProperty(
                "model", "model",
                reader
            )
        }
        if (sku == null) {
            throw Util.missingProperty(
                "sku", "sku",
                reader
            )
        }
        return TripBike(
                nickname = nickname,
                model = model,
                sku = sku
                )
    }

    /**
     * Capacity 30 is exactly the length of GeneratedJsonAdapter(TripBike): 21 + 8 + 1 characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TripBike").append(')')
    }
}
