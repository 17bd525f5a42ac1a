/*
 * Carries one service step's texts, optional image and fee text, and its accept/reject choice
 * across an Android Parcel. writeToParcel appends the six strings in field order, then lets the
 * nested ServiceStepOption append its own data inline. ServiceStepCreator reads them back in
 * exactly that order, so adding, removing or reordering a field means changing both sides
 * together.
 */
package repair

import android.os.Parcel
import android.os.Parcelable

data class ServiceStep(
    val type: String,
    val slug: String,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val shippingFeeText: String?,
    val options: ServiceStepOption
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(slug)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(shippingFeeText)
        options.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceStep> = ServiceStepCreator()
    }

    class ServiceStepCreator : Parcelable.Creator<ServiceStep> {
        override fun createFromParcel(parcel: Parcel): ServiceStep {
            return ServiceStep(
                type = parcel.readString()!!,
                slug = parcel.readString()!!,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                imageUrl = parcel.readString(),
                shippingFeeText = parcel.readString(),
                options = ServiceStepOption.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ServiceStep?> {
            return arrayOfNulls(size)
        }
    }
}
