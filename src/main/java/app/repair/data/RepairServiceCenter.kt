/*
 * Keeps a service center's name and optional access notes, parcelled as two strings in declaration
 * order. It implements only Parcelable, not Serializable.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable

data class RepairServiceCenter(
    val name: String,
    val accessNotes: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        name = parcel.readString()!!,
        accessNotes = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(accessNotes)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepairServiceCenter> = object : Parcelable.Creator<RepairServiceCenter> {
            override fun createFromParcel(parcel: Parcel): RepairServiceCenter = RepairServiceCenter(parcel)
            override fun newArray(size: Int): Array<RepairServiceCenter?> = arrayOfNulls(size)
        }
    }
}
