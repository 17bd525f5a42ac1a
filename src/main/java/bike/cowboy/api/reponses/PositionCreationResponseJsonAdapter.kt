package bike.cowboy.api.reponses

import Ej.E_2
import Ej.N_2
import Ej.r_2
import Ej.u_2
import Ej.w_2
import Gj.f_2
import yf.e_2

internal class PositionCreationResponseJsonAdapter(moshi: N_2) : r_2<PositionCreationResponse>() {
    private val options: u_2 = u_2.a(
        "created",
    )

    /**
     * The boxed Integer type is used because list elements cannot be primitive int.
     */
    private val createdIdsAdapter: r_2<List<Int>> = moshi.c(
        e_2.G(List::class.java, Int::class.javaObjectType), emptySet(), "createdIds"
    )

    override fun fromJson(reader: w_2): PositionCreationResponse {
        var createdIds: List<Int>? = null
        reader.l()
        while (reader.w()) {
            when (reader.k0(options)) {
                0 -> createdIds = createdIdsAdapter.fromJson(reader)
                    ?: throw f_2.m("createdIds", "created", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.B0()
                    reader.M0()
                }
            }
        }
        reader.o()
        // A missing "created" throws; a repeated key keeps the last value read.
        return PositionCreationResponse(
            createdIds = createdIds ?: throw f_2.g("createdIds", "created", reader)
        )
    }

    override fun toJson(writer: E_2, value: PositionCreationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.l()
        writer.y("created")
        createdIdsAdapter.toJson(writer, value.createdIds)
        writer.s()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PositionCreationResponse)"
}
