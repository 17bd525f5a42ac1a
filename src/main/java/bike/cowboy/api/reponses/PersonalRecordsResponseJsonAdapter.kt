package bike.cowboy.api.reponses

import Ej.E_2
import Ej.N_2
import Ej.r_2
import Ej.u_2
import Ej.w_2
import Gj.f_2
import bike.cowboy.api.models.trips.PersonalRecord
import yf.e_2

internal class PersonalRecordsResponseJsonAdapter(moshi: N_2) :
    r_2<PersonalRecordsResponse>() {
    private val options: u_2 = u_2.a(
        "personal_records",
    )

    /**
     * "records" names the property for this lookup, not the JSON key.
     */
    private val recordsAdapter: r_2<List<PersonalRecord>> =
        moshi.c(
            e_2.G(List::class.java, PersonalRecord::class.java),
            emptySet(),
            "records",
        )

    override fun fromJson(reader: w_2): PersonalRecordsResponse {
        var records: List<PersonalRecord>? = null
        reader.l()
        while (reader.w()) {
            when (reader.k0(options)) {
                // A null list throws; the error reports property records under the key
                // personal_records.
                0 -> records =
                    recordsAdapter.fromJson(reader) ?: throw f_2.m(
                        "records",
                        "personal_records",
                        reader,
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.B0()
                    reader.M0()
                }
            }
        }
        reader.o()
        // An object holding only unknown keys reaches this point without records and throws.
        return PersonalRecordsResponse(
            records = records
                ?: throw f_2.g("records", "personal_records", reader),
        )
    }

    override fun toJson(writer: E_2, value: PersonalRecordsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.l()
        writer.y("personal_records")
        recordsAdapter.toJson(writer, value.records)
        writer.s()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersonalRecordsResponse)"
}
