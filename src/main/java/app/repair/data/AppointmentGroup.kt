/*
 * Groups Appointment2 slots under one date, and parcels them as the serialized date, a slot count,
 * then each slot inline.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable

import java.time.ZonedDateTime

data class AppointmentGroup(
    val date: ZonedDateTime,
    val timeSlots: List<Appointment2> = emptyList()
) : Parcelable {
    class TimeSlotDayCreator : Parcelable.Creator<AppointmentGroup> {
        /**
         * The count read first sets how many slots are read; a count of 0 gives an empty list, the
         * same as the default.
         */
        override fun createFromParcel(parcel: Parcel) =
            AppointmentGroup(
                parcel.readSerializable() as ZonedDateTime,
                List(parcel.readInt()) { Appointment2.CREATOR.createFromParcel(parcel) }
            )

        override fun newArray(size: Int) = arrayOfNulls<AppointmentGroup>(size)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "TimeSlotDay(date=$date, timeSlots=$timeSlots)"

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeSerializable(date)
        timeSlots.let { timeSlots ->
            writeInt(timeSlots.size)
            // Each slot is written inline with no per-slot flag, so the count alone tells the
            // reader where the list ends.
            timeSlots.forEach { timeSlot -> timeSlot.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppointmentGroup> = TimeSlotDayCreator()
    }
}
