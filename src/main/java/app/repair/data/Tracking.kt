/*
 * Holds a title and a list of link strings, and can travel both through a Parcel and through Java
 * serialization.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class Tracking(
    val links: List<String>,
    val title: String
) : Parcelable, Serializable {
    class TrackingCreator :
        Parcelable.Creator<Tracking> {
        /**
         * Reads links before title, mirroring writeToParcel; both must have been written as
         * non-null or !! throws.
         */
        override fun createFromParcel(parcel: Parcel) = Tracking(
            parcel.createStringArrayList()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<Tracking>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeStringList(links)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tracking> = TrackingCreator()
    }
}
