/*
 * Carries a bookable period and its AppointmentGroup entries across a Parcel. The two bounds are
 * written as serializable values and the groups as a length-prefixed sequence, which the Parcel
 * constructor reads back in the same order.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable
import java.time.ZonedDateTime

data class AvailableTimeSlots(
    val periodStart: ZonedDateTime,
    val periodEnd: ZonedDateTime,
    val days: List<AppointmentGroup>
    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as ZonedDateTime,
        parcel.readSerializable() as ZonedDateTime,
        mutableListOf<AppointmentGroup>().apply {
            // Reads the count written by writeToParcel and then exactly that many groups, so an
            // empty list round-trips as a single 0.
            val count = parcel.readInt()
            for (i in 0 until count) add(AppointmentGroup.CREATOR.createFromParcel(parcel))
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(periodStart)
        parcel.writeSerializable(periodEnd)
        // The size comes before the groups so the reader knows how many to decode; three days
        // write a 3 followed by three group records.
        parcel.writeInt(this.days.size)
        this.days.forEach {
            it.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableTimeSlots> = object : Parcelable.Creator<AvailableTimeSlots> {
            override fun createFromParcel(parcel: Parcel): AvailableTimeSlots {
                return AvailableTimeSlots(parcel)
            }

            override fun newArray(size: Int): Array<AvailableTimeSlots?> {
                return arrayOfNulls(size)
            }
        }
    }
}
