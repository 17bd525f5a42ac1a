/*
 * Holds one appointment's full record and flattens it into a Parcel and back. writeToParcel writes
 * each field in declaration order, and AppointmentCreator reads them in that same order, so
 * adding, removing or reordering a field needs the same change on both sides. Nested
 * AppointmentDetails, Coordinates, Survey2 and RepairServiceCenter values are written and read
 * inline through their own writeToParcel and CREATOR. Booleans travel as ints, and each nullable
 * object is preceded by a 0/1 presence flag.
 */
package app.repair.data

import android.os.Parcel
import android.os.Parcelable

import bike.cowboy.business.models.Coordinates
import app.repair.data.ServiceRequestStatus as RaceLevel
import repair.Survey as Survey2

import java.time.ZonedDateTime

data class Appointment3(
    val id: Int,
    val repairId: Int,
    val serviceType: String,
    val date: ZonedDateTime,
    val serviceTypeTitle: String,
    val startsAt: ZonedDateTime,
    val endsAt: ZonedDateTime,
    val status: RaceLevel,
    val technician: AppointmentDetails,
    val bookingDate: ZonedDateTime,
    val coordinates: Coordinates,
    val type: String,
    val address: String,
    val isUpcoming: Boolean,
    val comment: String?,
    val survey: Survey2?,
    val showCustomerSurvey: Boolean,
    val includedServices: List<String>,
    val repairServiceCenter: RepairServiceCenter?,
    val image: String?
) : Parcelable {
    class AppointmentCreator : Parcelable.Creator<Appointment3> {
        /**
         * Each !! read relies on the matching field having been written as non-null; a null string
         * here throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) =
            Appointment3(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readSerializable() as ZonedDateTime,
                parcel.readString()!!,
                parcel.readSerializable() as ZonedDateTime,
                parcel.readSerializable() as ZonedDateTime,
                RaceLevel.valueOf(parcel.readString()!!),
                AppointmentDetails.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as ZonedDateTime,
                Coordinates.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                when (parcel.readInt()) {
                    // A 0 flag means no survey follows, so nothing more is read for it; any other
                    // value reads a full survey next.
                    0 -> null
                    else -> Survey2.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                if (parcel.readInt() != 0) RepairServiceCenter.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<Appointment3>(size)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String =
        "Appointment(id=$id, repairId=$repairId, serviceType=$serviceType, date=$date, " +
            "serviceTypeTitle=$serviceTypeTitle, startsAt=$startsAt, endsAt=$endsAt, status=$status, " +
            "technician=$technician, bookingDate=$bookingDate, coordinates=$coordinates, type=$type, " +
            "address=$address, isUpcoming=$isUpcoming, comment=$comment, survey=$survey, " +
            "showCustomerSurvey=$showCustomerSurvey, includedServices=$includedServices, " +
            "repairServiceCenter=$repairServiceCenter, image=$image)"

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(id)
        writeInt(repairId)
        writeString(serviceType)
        writeSerializable(date)
        writeString(serviceTypeTitle)
        writeSerializable(startsAt)
        writeSerializable(endsAt)
        // The status travels as its enum name and is restored with valueOf, so the name must match
        // a constant on read or valueOf throws IllegalArgumentException.
        writeString(status.name)
        technician.writeToParcel(this, flags)
        writeSerializable(bookingDate)
        coordinates.writeToParcel(this, flags)
        writeString(type)
        writeString(address)
        // Written as 1 for true and 0 for false; the reader treats any non-zero value as true.
        writeInt(if (isUpcoming) 1 else 0)
        // comment may be null here; the plain readString on the reading side accepts that.
        writeString(comment)
        // Writes a presence flag first so the reader knows whether survey data follows.
        survey.let { survey ->
            when (survey) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    survey.writeToParcel(this, flags)
                }
            }
        }
        writeInt(if (showCustomerSurvey) 1 else 0)
        writeStringList(includedServices)
        // Uses the same scheme as survey: 0 alone for null, or 1 followed by the centre's own
        // fields.
        repairServiceCenter.also { repairServiceCenter ->
            if (repairServiceCenter == null) writeInt(0) else {
                writeInt(1)
                repairServiceCenter.writeToParcel(this, flags)
            }
        }
        // image may be null and is read back with a plain readString, as the last field.
        writeString(image)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Appointment3> = AppointmentCreator()
    }
}
