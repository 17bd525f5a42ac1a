/*
 * Bundles a return label link, a collection point link and the returned items into one Parcelable,
 * Serializable value. Items are written as a count followed by each ReturnItem's own fields, with
 * no per-item type marker.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class ReturnShipment(
    val returnLabelLink: String,
    val collectionPointLink: String,
    val returnItems: List<ReturnItem>
) : Parcelable , Serializable {
    constructor(parcel: Parcel) : this(
        returnLabelLink = parcel.readString()!!,
        collectionPointLink = parcel.readString()!!,
        returnItems = MutableList(parcel.readInt()) { ReturnItem.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(returnLabelLink)
        parcel.writeString(collectionPointLink)
        parcel.writeInt(returnItems.size)
        returnItems.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnShipment> = object : Parcelable.Creator<ReturnShipment> {
            override fun createFromParcel(parcel: Parcel): ReturnShipment = ReturnShipment(parcel)
            override fun newArray(size: Int): Array<ReturnShipment?> = arrayOfNulls(size)
        }
    }
}
