/*
 * Holds one service request's details and flattens them into an Android Parcel field by field,
 * then rebuilds them in the same order through CREATOR. Each nullable nested object is preceded by
 * an int flag: 0 means absent, and 1 means that object's own parcel data follows. Booleans travel
 * as ints, the status as its enum name and updatedAt through Java serialization. writeToParcel and
 * ServiceRequestCreator.createFromParcel must stay in lockstep, because adding, removing or
 * reordering a field on one side without the other shifts every later read.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.time.ZonedDateTime
import repair.Survey

data class ServiceRequest(
    val id: Int,
    val status: ServiceRequestStatus,
    val title: String,
    val button: ServiceRequestCallToAction?,
    val technician: ServiceRequestTechnician?,
    val survey: Survey?,
    val openForCustomerSurvey: Boolean,
    val description: String?,
    val getReadyItems: GetReady?,
    val tracking: Tracking?,
    val includedServices: List<String>?,
    val location: Location?,
    val order: Order?,
    val comment: String?,
    val cancellable: Boolean,
    val appointmentLocationUpdatable: Boolean,
    val updatedAt: ZonedDateTime,
    val appointment: Appointment?,
    val timedEvent: ServiceRequestTimedEvent?,
    val returnShipment: ReturnShipment?,
) : Parcelable, Serializable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ServiceRequest> = ServiceRequestCreator()
    }

    class ServiceRequestCreator : Parcelable.Creator<ServiceRequest> {
        /**
         * Reads values strictly in the order writeToParcel wrote them, and any non-zero flag
         * counts as present. A null title or status string throws on the !! assertions, and a
         * status name unknown to ServiceRequestStatus makes valueOf throw.
         */
        override fun createFromParcel(pc: Parcel): ServiceRequest = ServiceRequest(
            id = pc.readInt(),
            status = ServiceRequestStatus.valueOf(pc.readString()!!),
            title = pc.readString()!!,
            button = if (pc.readInt() == 0) null else ServiceRequestCallToAction.CREATOR.createFromParcel(pc),
            technician = if (pc.readInt() == 0) null else ServiceRequestTechnician.CREATOR.createFromParcel(pc),
            survey = if (pc.readInt() == 0) null else Survey.CREATOR.createFromParcel(pc),
            openForCustomerSurvey = pc.readInt() != 0,
            description = pc.readString(),
            getReadyItems = if (pc.readInt() == 0) null else GetReady.CREATOR.createFromParcel(pc),
            tracking = if (pc.readInt() == 0) null else Tracking.CREATOR.createFromParcel(pc),
            includedServices = pc.createStringArrayList(),
            location = if (pc.readInt() == 0) null else Location.CREATOR.createFromParcel(pc),
            order = if (pc.readInt() == 0) null else Order.CREATOR.createFromParcel(pc),
            comment = pc.readString(),
            cancellable = pc.readInt() != 0,
            appointmentLocationUpdatable = pc.readInt() != 0,
            updatedAt = pc.readSerializable() as ZonedDateTime,
            appointment = if (pc.readInt() == 0) null else Appointment.CREATOR.createFromParcel(pc),
            timedEvent = if (pc.readInt() == 0) null else ServiceRequestTimedEvent.CREATOR.createFromParcel(pc),
            returnShipment = if (pc.readInt() == 0) null else ReturnShipment.CREATOR.createFromParcel(pc)
        )

        override fun newArray(size: Int): Array<ServiceRequest?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(pc: Parcel, flags: Int) {
        pc.writeInt(id)
        // Stored by name, so renaming or removing an enum constant breaks reading parcels written
        // before the change, while reordering constants does not.
        pc.writeString(status.name)
        pc.writeString(title)

        // Flag 0 marks a missing button; flag 1 is followed by the button's own fields, which the
        // creator reads through ServiceRequestCallToAction.CREATOR.
        if (button == null) {
            pc.writeInt(0)
        } else {
            pc.writeInt(1)
            button.writeToParcel(pc, flags)
        }


        if (technician == null) {
            pc.writeInt(0)
        } else {
            pc.writeInt(1)
            technician.writeToParcel(pc, flags)
        }


        if (survey == null) {
            pc.writeInt(0)
        } else {
            pc.writeInt(1)
            survey.writeToParcel(pc, flags)
        }

        // Booleans are written as 1 or 0 and read back as true for any non-zero value.
        pc.writeInt(if (openForCustomerSurvey) 1 else 0)
        // writeString accepts null, so optional strings such as description and comment need no
        // presence flag.
        pc.writeString(description)


        if (getReadyItems == null) {
            pc.writeInt(0)
        } else {
            pc.writeInt(1)
            getReadyItems.writeToParcel(pc, flags)
        }


        if (tracking == null) {
            pc.writeInt(0)
        } else {
            pc.writeInt(1)
            tracking.writeToParcel(pc, flags)
        }

        // A null list is written as a length of -1, which createStringArrayList turns back into
        // null, so includedServices needs no separate flag.
        pc.writeStringList(includedServices)

        if (location == null) {
            pc.writeInt(0)
        } else {
            pc.writeInt(1)
            location.writeToParcel(pc, flags)
        }

        if (order == null) {
            pc.writeInt(0)
        } else {
            pc.writeInt(1)
            order.writeToParcel(pc, flags)
        }


        pc.writeString(comment)

        pc.writeInt(if (cancellable) 1 else 0)
        pc.writeInt(if (appointmentLocationUpdatable) 1 else 0)

        // Written through Java serialization; the reader casts the result to ZonedDateTime, which
        // throws if null was stored.
        pc.writeSerializable(updatedAt)

        if (appointment == null) {
            pc.writeInt(0)
        } else {
            pc.writeInt(1)
            appointment.writeToParcel(pc, flags)
        }


        if (timedEvent == null) {
            pc.writeInt(0)
        } else {
            pc.writeInt(1)
            timedEvent.writeToParcel(pc, flags)
        }

        if (returnShipment == null) {
            pc.writeInt(0)
        } else {
            pc.writeInt(1)
            returnShipment.writeToParcel(pc, flags)
        }
    }
}
