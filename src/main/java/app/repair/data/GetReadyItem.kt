/*
 * Holds one title and text pair that can be serialized or parcelled. It is written to a Parcel as
 * two strings, and the Parcel constructor reads them back in the same order; GetReady nests these
 * records inside its own parcel.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GetReadyItem (
    val title: String,
    val text:String
): Serializable, Parcelable {

    /**
     * Both reads use `!!` because both fields are non-null and writeToParcel always writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetReadyItem> = object : Parcelable.Creator<GetReadyItem> {
            override fun createFromParcel(parcel: Parcel): GetReadyItem {
                return GetReadyItem(parcel)
            }

            override fun newArray(size: Int): Array<GetReadyItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
