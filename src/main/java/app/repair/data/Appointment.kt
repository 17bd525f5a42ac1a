package app.repair.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.time.ZonedDateTime

/**
 * The appointment of a service request: its detail text, the booked slot and its time. Each may be
 * missing until the appointment is booked.
 */
data class Appointment(
    val detail: String?,
    val slotNumber: Int?,
    val time: ZonedDateTime?,
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Appointment> = AppointmentCreator()
    }

    class AppointmentCreator : Parcelable.Creator<Appointment> {
        override fun createFromParcel(pc: Parcel): Appointment = Appointment(
            detail = pc.readString(),
            slotNumber = if (pc.readInt() == 0) null else pc.readInt(),
            time = pc.readSerializable() as ZonedDateTime?,
        )

        override fun newArray(size: Int): Array<Appointment?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(pc: Parcel, flags: Int) {
        pc.writeString(detail)
        if (slotNumber == null) {
            pc.writeInt(0)
        } else {
            pc.writeInt(1)
            pc.writeInt(slotNumber)
        }
        pc.writeSerializable(time)
    }
}
