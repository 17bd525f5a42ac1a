/*
 * Holds a technician's id, name, bio, rating and two image URLs, and parcels them as an int, two
 * strings, a double, then two strings. Appointment3 embeds it by calling writeToParcel and
 * CREATOR.createFromParcel directly on its own Parcel, so these fields sit inline within the
 * appointment's data.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable

data class AppointmentDetails(
    val id: Int,
    val name: String,
    val bio: String,
    val rating: Double,
    val avatarUrl: String,
    val imageUrl: String
) : Parcelable {
    class TechnicianCreator : Parcelable.Creator<AppointmentDetails> {
        /**
         * Reads in exactly the write order; each string must have been written as non-null or !!
         * throws.
         */
        override fun createFromParcel(parcel: Parcel) =
            AppointmentDetails(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<AppointmentDetails>(size)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "Technician(id=$id, name=$name, bio=$bio, rating=$rating, avatarUrl=$avatarUrl, imageUrl=$imageUrl)"

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(id)
        writeString(name)
        writeString(bio)
        writeDouble(rating)
        writeString(avatarUrl)
        writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppointmentDetails> = TechnicianCreator()
    }
}
