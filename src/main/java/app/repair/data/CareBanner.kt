/*
 * Packs a banner's title, description and link into a Parcel as three strings in declaration
 * order, and restores them in that same order.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable

data class CareBanner(
    val title :String ,
    val description :String ,
    val link :String
) : Parcelable {
    /**
     * Each `!!` relies on writeToParcel writing only the three non-null constructor values, in the
     * same order they are read here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CareBanner> = object : Parcelable.Creator<CareBanner> {
            override fun createFromParcel(parcel: Parcel): CareBanner {
                return CareBanner(parcel)
            }

            override fun newArray(size: Int): Array<CareBanner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
