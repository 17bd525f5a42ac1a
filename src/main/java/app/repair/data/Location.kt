/*
 * Describes a service location by its coordinates, address, optional service-center name and
 * optional opening hours. It writes these to a Parcel in a fixed order that the Parcel constructor
 * reads back in the same order.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable
import bike.cowboy.business.models.Coordinates
import java.io.Serializable

data class Location(
    val coordinates: Coordinates,
    val address:String,
    val serviceCenterName:String?,
    val openingHours:OpeningHours?
    ): Serializable,Parcelable {
    /**
     * Coordinates come first with no presence marker because the field is non-null, while opening
     * hours are preceded by a 0/1 marker.
     */
    constructor(parcel: Parcel) : this(
        Coordinates.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else OpeningHours.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        coordinates.writeToParcel(parcel, flags)
        parcel.writeString(address)
        parcel.writeString(serviceCenterName)
        // A null openingHours writes only a 0, so on that marker the reader skips
        // OpeningHours.CREATOR and yields null.
        if (openingHours == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1)
            openingHours.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                return Location(parcel)
            }
            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }
}
