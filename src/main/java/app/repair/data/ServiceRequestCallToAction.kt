/*
 * Carries a titled link for a service request and writes both strings to a Parcel, with
 * CallToActionCreator reading them back in the same order.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ServiceRequestCallToAction(
    val title: String,
    val link: String
) : Parcelable, Serializable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ServiceRequestCallToAction> = CallToActionCreator()
    }

    class CallToActionCreator : Parcelable.Creator<ServiceRequestCallToAction> {
        /**
         * Both strings are asserted non-null, so a parcel holding a null title or link throws
         * here.
         */
        override fun createFromParcel(pc: Parcel): ServiceRequestCallToAction =
            ServiceRequestCallToAction(
                title = pc.readString()!!,
                link = pc.readString()!!

            )

        override fun newArray(size: Int): Array<ServiceRequestCallToAction?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(pc: Parcel, flags: Int) {
        pc.writeString(title)
        pc.writeString(link)
    }
}
