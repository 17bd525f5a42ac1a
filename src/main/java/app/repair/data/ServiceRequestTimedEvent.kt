/*
 * Wraps a single title string for a service request's timed event and parcels it as one string.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ServiceRequestTimedEvent(
    val title: String,
) : Parcelable, Serializable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ServiceRequestTimedEvent> = TimedEventCreator()
    }

    class TimedEventCreator : Parcelable.Creator<ServiceRequestTimedEvent> {
        /**
         * The title is asserted non-null on read, so a null stored by writeString makes this
         * throw.
         */
        override fun createFromParcel(pc: Parcel): ServiceRequestTimedEvent =
            ServiceRequestTimedEvent(
                title = pc.readString()!!,
            )

        override fun newArray(size: Int): Array<ServiceRequestTimedEvent?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(pc: Parcel, flags: Int) {
        pc.writeString(title)
    }
}
