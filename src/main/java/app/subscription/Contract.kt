/*
 * Carries insurance contract details with a nested bike, and moves them into and out of a Parcel.
 * The creator must read the fields in exactly the order that writeToParcel writes them.
 */
package app.subscription

import android.os.Parcel
import android.os.Parcelable

data class Contract(
    val qoverContractId: String,
    val qoverReference: String,
    val excessAmount: String,
    val qoverClaimsUrl: String,
    val bike: ContractBike,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(qoverContractId)
        out.writeString(qoverReference)
        out.writeString(excessAmount)
        out.writeString(qoverClaimsUrl)

        // The bike is written inline with no presence flag, so its fields follow the four strings
        // directly.
        bike.writeToParcel(out, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Contract> = ContractCreator()
    }

    class ContractCreator : Parcelable.Creator<Contract> {
        override fun createFromParcel(parcel: Parcel): Contract {
            // Each non-null assertion throws if that string was written as null. The bike is read
            // last to match the write order.
            return Contract(
                qoverContractId = parcel.readString()!!,
                qoverReference = parcel.readString()!!,
                excessAmount = parcel.readString()!!,
                qoverClaimsUrl = parcel.readString()!!,
                bike = ContractBike.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Contract>(size)
    }
}
