/*
 * Holds the details of one repair appointment and flattens them into an Android Parcel so they can
 * be passed between components. writeToParcel emits the fields in a fixed order, and the Parcel
 * constructor reads them back in exactly that order. Nullable numbers and the position carry a
 * leading 0/1 presence marker, and booleans travel as ints of 1 or 0.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable
import bike.cowboy.business.models.Position
import java.time.ZonedDateTime

data class AppointmentDetail(
    val appointmentId: Int? = null,
    val technicianAvatarUrl: String? = null,
    val startsAt: ZonedDateTime? = null,
    val endsAt: ZonedDateTime? = null,
    val technicianId:Int?= null,
    val repairId: Int? = null,
    val position: Position?,
    val hasChangedLocation: Boolean = false,
    val hasChangedTimeslots:Boolean = false,
    val isSameTechnician:Boolean = true,
    val serviceType:String? = null,
    var customerComment:String? = null,
    val serviceTypeName:String? = null,
    ) : Parcelable {
    /**
     * Rebuilds an instance by reading values in the same sequence writeToParcel wrote them. Each
     * `readInt() == 0` check consumes a presence marker before the optional value, so moving any
     * argument shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readSerializable() as ZonedDateTime?,
        parcel.readSerializable() as ZonedDateTime?,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0)  Position.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes only a 0, while a present id writes 1 and then the value; for example,
        // appointmentId 42 becomes the ints 1, 42.
        if (appointmentId == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1)
            parcel.writeInt(appointmentId)
        }
        parcel.writeString(technicianAvatarUrl)
        parcel.writeSerializable(startsAt)
        parcel.writeSerializable(endsAt)
        if (technicianId == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1)
            parcel.writeInt(technicianId)
        }
        if (repairId == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1)
            parcel.writeInt(repairId)
        }
        // After the 1 marker, the position writes itself through its own writeToParcel, which
        // Position.CREATOR reads back on the other side.
        if (this.position == null) {
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            this.position.writeToParcel(parcel,flags)
        }
        // Booleans are written as 1 or 0 and restored with `!= 0`, so a false isSameTechnician
        // stays false even though its default is true.
        parcel.writeInt(if (this.hasChangedLocation) 1 else 0)
        parcel.writeInt(if (this.hasChangedTimeslots) 1 else 0)
        parcel.writeInt(if (this.isSameTechnician) 1 else 0)
        parcel.writeString(this.serviceType)
        parcel.writeString(this.customerComment)
        parcel.writeString(this.serviceTypeName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppointmentDetail> = object : Parcelable.Creator<AppointmentDetail> {
            override fun createFromParcel(parcel: Parcel): AppointmentDetail {
                return AppointmentDetail(parcel)
            }

            override fun newArray(size: Int): Array<AppointmentDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
