/*
 * Describes one returned item: its name, quantity and optional image URL. It moves through a
 * Parcel as a string, an int and a string, in that order.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class ReturnItem(
    val itemName: String,
    val quantity: Int,
    val imageUrl: String?
) : Parcelable , Serializable {
    constructor(parcel: Parcel) : this(
        itemName = parcel.readString()!!,
        quantity = parcel.readInt(),
        imageUrl = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemName)
        parcel.writeInt(quantity)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnItem> = object : Parcelable.Creator<ReturnItem> {
            override fun createFromParcel(parcel: Parcel): ReturnItem = ReturnItem(parcel)
            override fun newArray(size: Int): Array<ReturnItem?> = arrayOfNulls(size)
        }
    }
}
