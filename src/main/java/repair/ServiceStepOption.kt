/*
 * Pairs the accept and reject details of a step and parcels them as two inline
 * ServiceStepOptionDetails records, accept first.
 */
package repair

import android.os.Parcel
import android.os.Parcelable

data class ServiceStepOption(
    val accept: ServiceStepOptionDetails,
    val reject: ServiceStepOptionDetails
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        accept.writeToParcel(parcel, flags)
        reject.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceStepOption> = ServiceStepOptionCreator()
    }

    class ServiceStepOptionCreator : Parcelable.Creator<ServiceStepOption> {
        /**
         * Kotlin evaluates arguments in call order, so accept is read before reject, matching
         * writeToParcel. Swapping the two lines would silently exchange the choices.
         */
        override fun createFromParcel(parcel: Parcel): ServiceStepOption {
            return ServiceStepOption(
                accept = ServiceStepOptionDetails.CREATOR.createFromParcel(parcel),
                reject = ServiceStepOptionDetails.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ServiceStepOption?> {
            return arrayOfNulls(size)
        }
    }
}
