/*
 * Holds a start time, an end time and a list of technician ids, and moves them through an Android
 * Parcel. writeToParcel and TimeSlotCreator must agree on the field order: two serialized
 * date-times, then a count followed by that many ints.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable

import java.time.ZonedDateTime

data class Appointment2(
    val startsAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val technicianIds: List<Int>
) : Parcelable {
    class TimeSlotCreator : Parcelable.Creator<Appointment2> {
        /**
         * Reads the fields back in the order they were written. The ids are rebuilt from the count
         * read first, so a count of 2 followed by ints 7 and 9 gives [7, 9].
         */
        override fun createFromParcel(parcel: Parcel) =
            Appointment2(
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as ZonedDateTime,
                List(parcel.readInt()) { parcel.readInt() }
            )

        override fun newArray(size: Int) = arrayOfNulls<Appointment2>(size)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "TimeSlot(startsAt=$startsAt, endsAt=$endsAt, technicianIds=$technicianIds)"

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeSerializable(startsAt)
        writeSerializable(endsAt)
        technicianIds.let { technicianIds ->
            writeInt(technicianIds.size)
            technicianIds.forEach(this::writeInt)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Appointment2> = TimeSlotCreator()
    }
}
