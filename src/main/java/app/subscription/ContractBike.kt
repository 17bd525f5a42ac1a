/*
 * Writes a bike's MAC address and optional serial number to a Parcel, and rebuilds the bike from
 * the same two strings in the same order.
 */
package app.subscription

import android.os.Parcel
import android.os.Parcelable

data class ContractBike(
    val macAddress: String,
    val serialNumber: String?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(macAddress)
        out.writeString(serialNumber)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ContractBike> = ContractBikeCreator()
    }

    class ContractBikeCreator : Parcelable.Creator<ContractBike> {
        /**
         * Only the MAC address is asserted non-null, so a null serial number round-trips as null.
         */
        override fun createFromParcel(parcel: Parcel): ContractBike {
            return ContractBike(
                macAddress = parcel.readString()!!,
                serialNumber = parcel.readString(),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ContractBike>(size)
    }
}
