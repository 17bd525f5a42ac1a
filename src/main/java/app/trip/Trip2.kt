/*
 * Represents one recorded trip with its timing, distance, route, stats, bike, personal records,
 * sync state, status and share summary, and moves it between Android components as a Parcel or
 * Serializable. A Parcel has no field names, so writeToParcel and CREATOR.createFromParcel must
 * walk the fields in the same order, each read taking exactly what the matching write produced.
 * Nested objects write themselves into the same Parcel, so their formats are part of this one.
 */
package app.trip

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator
import java.time.ZonedDateTime

data class Trip2(
    val id: Long,
    val title: String?,
    val bikeId: Int?,
    val distanceInKm: Float?,
    val durationInSecs: Int,
    val startedAt: ZonedDateTime,
    val endedAt: ZonedDateTime?,
    val hasDashboardData: Boolean,
    val route: TripRoute?,
    val tripStats: TripStats?,
    val bike: TripBike?,
    val records: List<TripPersonalRecord>?,
    val tripSync: TripSync?,
    val tripStatus: TripStatus,
    val forceEnded: Boolean,
    val tripShareSummary: TripShareSummary?,
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
        "Trip(id=$id, title=$title, bikeId=$bikeId, distanceInKm=$distanceInKm, durationInSecs=$durationInSecs, " +
            "startedAt=$startedAt, endedAt=$endedAt, hasDashboardData=$hasDashboardData, route=$route, " +
            "tripStats=$tripStats, bike=$bike, records=$records, tripSync=$tripSync, tripStatus=$tripStatus, " +
            "forceEnded=$forceEnded, tripShareSummary=$tripShareSummary)"

    /**
     * Layout is fixed: id, title, optional bikeId and distance, duration, both timestamps, a flag,
     * then nested objects; a new field must be inserted at the same place on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeString(title)
            // nullable values are preceded by 0 when missing and 1 when present
            if (bikeId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(bikeId)
            }
            if (distanceInKm == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(distanceInKm)
            }
            writeInt(durationInSecs)
            // ZonedDateTime is Serializable, so both timestamps use Java serialization, which also
            // carries a null endedAt.
            writeSerializable(startedAt)
            writeSerializable(endedAt)
            // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any
            // nonzero value as true.
            writeInt(if (hasDashboardData) 1 else 0)
            if (route == null) {
                writeInt(0)
            } else {
                writeInt(1)
                route.writeToParcel(this, flags)
            }
            if (tripStats == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tripStats.writeToParcel(this, flags)
            }
            if (bike == null) {
                writeInt(0)
            } else {
                writeInt(1)
                bike.writeToParcel(this, flags)
            }
            // A list writes a presence marker, then its size, then each record: two records give
            // 1, 2, record, record; null gives 0; an empty list gives 1, 0 and reads back empty,
            // not null.
            if (records == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(records.size)
                for (record in records) {
                    record.writeToParcel(this, flags)
                }
            }
            if (tripSync == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tripSync.writeToParcel(this, flags)
            }
            // The status travels by constant name, so renaming a TripStatus constant stops older
            // Parcels from reading.
            writeString(tripStatus.name)
            writeInt(if (forceEnded) 1 else 0)
            if (tripShareSummary == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tripShareSummary.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Trip2> {
        /**
         * Arguments are evaluated left to right, matching the write order; a marker of 0 yields
         * null and reads no value.
         */
        override fun createFromParcel(parcel: Parcel): Trip2 = Trip2(
            parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            parcel.readInt(),
            parcel.readSerializable() as ZonedDateTime,
            parcel.readSerializable() as ZonedDateTime?,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcelableCreator<TripRoute>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else TripStats.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else TripBike.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<TripPersonalRecord>(size)
                for (index in 0 until size) {
                    list.add(parcelableCreator<TripPersonalRecord>().createFromParcel(parcel))
                }
                list
            },
            if (parcel.readInt() == 0) null else parcelableCreator<TripSync>().createFromParcel(parcel),
            TripStatus.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcelableCreator<TripShareSummary>().createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<Trip2?> = arrayOfNulls(size)
    }
}
