/*
 * Holds a technician's title, date and image string and copies them to and from a Parcel in the
 * order title, date, image.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.time.ZonedDateTime

data class ServiceRequestTechnician(
    val title: String,
    val date: ZonedDateTime,
    val image: String
) : Parcelable, Serializable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ServiceRequestTechnician> = TechnicianCreator()
    }

    class TechnicianCreator : Parcelable.Creator<ServiceRequestTechnician> {
        /**
         * Rebuilds fields in write order. A null title or image throws on the !! assertions, and
         * the cast on the serialized date throws if null was written.
         */
        override fun createFromParcel(pc: Parcel): ServiceRequestTechnician =
            ServiceRequestTechnician(
                title = pc.readString()!!,
                date = pc.readSerializable() as ZonedDateTime,
                image = pc.readString()!!
            )

        override fun newArray(size: Int): Array<ServiceRequestTechnician?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(pc: Parcel, flags: Int) {
        pc.writeString(title)
        pc.writeSerializable(date)
        pc.writeString(image)
    }
}
