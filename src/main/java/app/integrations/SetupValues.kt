/*
 * Carries a passkey and an SKU across Android Parcel boundaries. writeToParcel writes the two
 * strings in a fixed order, and CREATOR rebuilds an instance by reading them back in that same
 * order.
 */
package app.integrations

import android.os.Parcel
import android.os.Parcelable

data class SetupValues(
    val passkey: String,
    val sku: String
) : Parcelable {
    class SetupValuesCreator : Parcelable.Creator<SetupValues> {
        override fun createFromParcel(parcel: Parcel): SetupValues {
            // The reads must match the write order, passkey then SKU. The non-null assertions
            // throw if a null string is read.
            return SetupValues(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<SetupValues?> { return arrayOfNulls(size) }
    }
    /**
     * Zero means the contents include no file descriptors.
     */
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(passkey)
        out.writeString(sku)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetupValues> = SetupValuesCreator()
    }
}
