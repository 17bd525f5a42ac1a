/*
 * Parcels a renewal's id, optional status and optional invoice draft URL, and the creator mirrors
 * that write order.
 */
package app.subscription

import android.os.Parcel
import android.os.Parcelable

data class Renewal(
    val id: Int,
    val status: RenewalStatus?,
    val invoiceDraftUrl: String?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)

        // A 0/1 flag comes before the status so that a null enum can be told apart from a present
        // one. When the status is present, its name is written rather than its ordinal.
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(status.name)
        }

        out.writeString(invoiceDraftUrl)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Renewal> = RenewalCreator()
    }

    class RenewalCreator : Parcelable.Creator<Renewal> {
        override fun createFromParcel(parcel: Parcel): Renewal {
            return Renewal(
                id = parcel.readInt(),
                status = if (parcel.readInt() == 0) {
                    null
                } else {
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // RenewalStatus constant.
                    RenewalStatus.valueOf(parcel.readString()!!)
                },
                invoiceDraftUrl = parcel.readString(),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Renewal>(size)
    }
}
