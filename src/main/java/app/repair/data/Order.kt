/*
 * Represents an order with an id, total, status, optional payment method, zoned date and link,
 * passed through a Parcel in a fixed field order and also Java-serializable.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable
import java.time.ZonedDateTime

data class Order(
    val id: Long,
    val total: String,
    val status: String,
    val paymentMethod: String?,
    val date: ZonedDateTime,
    val link: String
) : Parcelable , Serializable {
    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        total = parcel.readString()!!,
        status = parcel.readString()!!,
        paymentMethod = parcel.readString(),
        date = parcel.readSerializable() as ZonedDateTime,
        link = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(total)
        parcel.writeString(status)
        parcel.writeString(paymentMethod)
        parcel.writeSerializable(date)
        parcel.writeString(link)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel): Order = Order(parcel)
            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }
}
