package bike.cowboy.api.reponses

import Ej.E_2
import Ej.N_2
import Ej.r_2
import Ej.u_2
import Ej.w_2
import Gj.f_2

internal class MilestonesResponse_StatsJsonAdapter(moshi: N_2) :
    r_2<MilestonesResponse.Stats>() {
    /**
     * The position of each name here is the index k0 returns, so it must match the when branches
     * in fromJson.
     */
    private val options: u_2 = u_2.a("milestones")

    private val gameStatsAdapter: r_2<MilestonesResponse.GameStats> =
        moshi.c(
            MilestonesResponse.GameStats::class.java, emptySet(), "milestones"
        )

    override fun fromJson(reader: w_2): MilestonesResponse.Stats {
        var milestones: MilestonesResponse.GameStats? = null
        reader.l()
        while (reader.w()) {
            when (reader.k0(options)) {
                // A present but null "milestones" value throws at once instead of leaving the
                // field unset.
                0 -> milestones = gameStatsAdapter.fromJson(reader) ?: throw f_2.m(
                    "milestones", "milestones", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.B0()
                    reader.M0()
                }
            }
        }
        reader.o()
        // If "milestones" never appeared, this throws, so the key is required.
        return MilestonesResponse.Stats(
            milestones = milestones ?: throw f_2.g(
                "milestones", "milestones", reader
            )
        )
    }

    override fun toJson(writer: E_2, value: MilestonesResponse.Stats?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.l()
        writer.y("milestones")
        gameStatsAdapter.toJson(writer, value.milestones)
        writer.s()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(MilestonesResponse.Stats)"
}
