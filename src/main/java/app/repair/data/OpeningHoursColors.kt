/*
 * Carries three color strings for the open, closed and closing-soon states, written to and read
 * from a Parcel as three consecutive strings in the same order.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class OpeningHoursColors(
    val openColor: String,
    val closedColors: String,
    val closingSoonColor: String
) : Parcelable , Serializable {
    /**
     * Each readString is forced non-null with !!, which throws if the parcel holds a null at that
     * spot; the properties are non-null, so writeToParcel never writes one.
     */
    constructor(parcel: Parcel) : this(
        openColor = parcel.readString()!!,
        closedColors = parcel.readString()!!,
        closingSoonColor = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openColor)
        parcel.writeString(closedColors)
        parcel.writeString(closingSoonColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpeningHoursColors> = object : Parcelable.Creator<OpeningHoursColors> {
            override fun createFromParcel(parcel: Parcel): OpeningHoursColors = OpeningHoursColors(parcel)
            override fun newArray(size: Int): Array<OpeningHoursColors?> = arrayOfNulls(size)
        }
    }
}
