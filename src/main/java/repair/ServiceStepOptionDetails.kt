/*
 * Parcels one choice's title, optional text and optional price, plus two optional flags. The
 * strings go through writeString, which keeps null, while each Boolean? takes one or two ints, as
 * writeToParcel describes.
 */
package repair

import android.os.Parcel
import android.os.Parcelable

data class ServiceStepOptionDetails(
    val title: String,
    val text: String?,
    val price: String?,
    val isInStock: Boolean?,
    val isRequired: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(price)
        // A nullable Boolean is written as a presence flag followed by its value
        if (isInStock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isInStock) 1 else 0)
        }
        if (isRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRequired) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceStepOptionDetails> = ServiceStepOptionDetailsCreator()
    }

    class ServiceStepOptionDetailsCreator : Parcelable.Creator<ServiceStepOptionDetails> {
        /**
         * The presence int is read first, and the value int only when the presence int is
         * non-zero. For example, isInStock = false was written as 1, 0 and reads back as false. A
         * null was written as a lone 0, so the next readInt belongs to isRequired.
         */
        override fun createFromParcel(parcel: Parcel): ServiceStepOptionDetails {
            return ServiceStepOptionDetails(
                title = parcel.readString()!!,
                text = parcel.readString(),
                price = parcel.readString(),
                isInStock = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isRequired = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ServiceStepOptionDetails?> {
            return arrayOfNulls(size)
        }
    }
}
